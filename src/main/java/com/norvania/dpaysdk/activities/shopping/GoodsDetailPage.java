/*
 * Shows one goods item with its title, prices, image and description, and lets the user pick a
 * quantity, buy now or add it to the cart. onShow takes the goods from the "extra_goods" argument
 * and, when it is new, calls loadGoods, which binds prices and image at once and enqueues a single
 * PageTask built from GoodsDetailLoader. refreshView then fills in the rest and switches between
 * the quantity controls and a single-item add. The quantity is kept in goods.goodsType, which
 * bindPrices resets to 1 and refreshView writes into the input field. bindViews must run before
 * any binding, because every bind method writes into the views it looks up.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.utils.WidthUtils;
import com.norvania.dpaysdk.utils.image.ImageLoader;

public class GoodsDetailPage extends CartBasePage {

	private PageTask loader;
	/**
	 * Built at construction with this page as both owner and page fragment; this one callback
	 * backs the loader for the page's whole life.
	 */
	private PageFragmentCallback callback = new GoodsDetailLoader(this, this);
	/**
	 * Current goods: null until the first onShow, and replaced only when the argument carries a
	 * different goodsId.
	 */
	DPayGoodsDetails goods;

	// UI Components

	private TextView titleView;

	private TextView costPriceView;

	private TextView discountPriceView;

	private ImageView imageView;

	private TextView descriptionView;

	private ImageButton narrowButton;

	private ImageButton enlargeButton;

	/**
	 * Package-visible, unlike the other views; the quantity watcher and the decrease and increase
	 * listeners are given this page.
	 */
	EditText goodsNumberInput;

	private Button buyNowButton;

	private Button addToCartButton;

	public GoodsDetailPage(PageActivity activity) {
		super(activity);
	}

	/**
	 * Looks up each view by resource name through ResourceUtils and wires the quantity watcher and
	 * the decrease, increase and buy-now listeners. The add-to-cart listener is set later in
	 * refreshView, because it depends on goodsCount.
	 */
	private void bindViews(View view) {
		titleView = (TextView)view.findViewById(ResourceUtils.getId("dpay_subtitle"));
		descriptionView = (TextView)view.findViewById(ResourceUtils.getId("dpay_goods_description"));
		imageView = (ImageView)view.findViewById(ResourceUtils.getId("dpay_goods_image"));
		narrowButton = (ImageButton)view.findViewById(ResourceUtils.getId("dpay_narrow"));
		enlargeButton = (ImageButton)view.findViewById(ResourceUtils.getId("dpay_enlarge"));
		buyNowButton = (Button)view.findViewById(ResourceUtils.getId("dpay_buy_now"));
		addToCartButton = (Button)view.findViewById(ResourceUtils.getId("dpay_add_to_cart"));
		goodsNumberInput = (EditText) view.findViewById(ResourceUtils.getId("dpay_goods_number"));
		goodsNumberInput.addTextChangedListener(new QuantityWatcher(this));
		costPriceView = (TextView)view.findViewById(ResourceUtils.getId("dpay_cost_price"));
		discountPriceView = (TextView)view.findViewById(ResourceUtils.getId("dpay_discount_price"));

		narrowButton.setOnClickListener(new QuantityDecreaseListener(this));
		enlargeButton.setOnClickListener(new QuantityIncreaseListener(this));
		buyNowButton.setOnClickListener(new BuyNowClickListener(this));
	}

	/**
	 * Binds from the goods already held, so the title and prices appear without waiting for the
	 * loader, and then enqueues the loader.
	 */
	private void loadGoods() {
		bindPrices();

		// 加载大图
		if (!TextUtils.isEmpty(goods.detailUrl)) {
			ImageLoader.showImage(goods.detailUrl, imageView);
		}

		// The loader is created once; every load fetches the goods' details through it.
		if (loader == null) {
			loader = new PageTask(callback);
			addTask(loader);
		}
		loader.enqueue(false);
	}

	/**
	 * Fills the page from the goods details: picks quantity controls or single-item add, sets the
	 * description from the remark, rebinds prices and the large image, and puts the quantity into
	 * the input.
	 */
	final void refreshView() {
		// When goodsCount is 2 (sold once), the quantity controls are hidden and adding uses
		// AddUniqueToCartListener. Any other value shows the controls.
		if (goods.goodsCount != 2) {
			goodsNumberInput.setVisibility(View.VISIBLE);
			narrowButton.setVisibility(View.VISIBLE);
			enlargeButton.setVisibility(View.VISIBLE);
			// A new listener object is set on each refresh and replaces the one set before.
			addToCartButton.setOnClickListener(new AddToCartListener(this));

		} else {
			goodsNumberInput.setVisibility(View.GONE);
			narrowButton.setVisibility(View.GONE);
			enlargeButton.setVisibility(View.GONE);
			addToCartButton.setOnClickListener(new AddUniqueToCartListener(this));
		}
		// 商品详情
		descriptionView.setText(Html.fromHtml(String.format(
				ResourceUtils.getString("dpay_goods_detail_description"),
				WidthUtils.toHalfWidth(goods.remark))));

		// bindPrices runs again so the views match the goods as it now stands; this also resets
		// goodsType to 1, which the quantity line below then shows.
		bindPrices();

		// 再次加载商品大图
		if (!TextUtils.isEmpty(goods.detailUrl)) {
			ImageLoader.showImage(goods.detailUrl, imageView);
		}
		// After bindPrices this writes "1". Setting the text also fires the QuantityWatcher
		// attached in bindViews.
		goodsNumberInput.setText(goods.goodsType + "");

	};

	/**
	 * Sets the title and the price views from goods and resets the quantity held in goodsType to
	 * 1, so a quantity chosen for earlier goods is dropped.
	 */
	private void bindPrices() {
		goods.goodsType = 1;

		// 商品标题
		titleView.setText(goods.goodsName);

		// 折扣
		if (goods.hasDiscount()) {
			// 原价
			costPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG); // 添加删除线

			// The cost price paint now holds only strike-through and anti-aliasing, because
			// setFlags replaces all flags rather than adding to them; the else branch clears only
			// the strike-through bit.
			discountPriceView.setVisibility(View.VISIBLE);
			discountPriceView.setText(Html.fromHtml(String.format(ResourceUtils.getString("dpay_discount_price"), goods.discountPrice, DPayManager.getConfig().getCurrencyUnit())));
		} else {
			// goods shown before on this page may have left the strike-through and discount
			costPriceView.getPaint().setFlags(
					costPriceView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			discountPriceView.setVisibility(View.GONE);
		}

		// 价格
		costPriceView.setText(String.format(ResourceUtils.getString("dpay_cost_price"), goods.price, DPayManager.getConfig().getCurrencyUnit()));

	}

	/**
	 * Builds dialog id 1, where the positive "cancel" button runs DialogDismissListener and the
	 * negative "confirm" button runs LoginPromptListener; every other id goes to CartBasePage.
	 */
	@Override
	public final Dialog createDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
		case 1: // login prompt
			dialog = new AlertDialog.Builder(getActivity())
					.setMessage(ResourceUtils.getString("dpay_goods_detail_login"))
					.setPositiveButton(ResourceUtils.getString("dpay_cancel"),
							new DialogDismissListener(this))
					.setNegativeButton(ResourceUtils.getString("dpay_confirm"),
							new LoginPromptListener(this))
					.create();
			break;
		default:
			dialog = super.createDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * Calls the base createView first, then inflates the detail layout without attaching it to
	 * root and binds its views; goods is not read here, so binding waits for onShow.
	 */
	@Override
	public final View createView(LayoutInflater inflater, ViewGroup root) {
		super.createView(inflater, root);
		View view = inflater.inflate(
				ResourceUtils.getLayout("dpay_goods_detail"), null);
		bindViews(view);
		return view;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_shopping_mall");
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig, LayoutInflater inflater, ViewGroup root) {
		// Rebuilds the view for the new configuration. goods must already be set by onShow, and
		// loadGoods fetches it again for the new view.
		root.removeView(view);
		// The old view is removed from root before the field is pointed at the new inflation, so
		// root never holds both.
		view = inflater.inflate(ResourceUtils.getLayout("dpay_goods_detail"), null);
		bindViews(view);
		loadGoods();
		root.addView(view);
		// The base handler runs last, after the new view is in root.
		super.onConfigurationChanged(newConfig, inflater, root);
	}

	/**
	 * Reads the goods from the arguments on every show. When the goodsId is the same, the current
	 * view, quantity and loaded details stay as they are.
	 */
	@Override
	public final void onShow() {
		super.onShow();

		DPayGoodsDetails newGoods = getArguments().getParcelable(
				"extra_goods");

		// not refresh if the same goods
		if (goods == null || newGoods.goodsId != goods.goodsId) {
			// The field is replaced before loadGoods, because loadGoods binds from it.
			goods = newGoods;
			loadGoods();
		}
	}
}
