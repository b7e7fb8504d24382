/*
 * Confirm page for buying one goods item: it shows the user's name and balance, and the item's
 * name, effective unit price, quantity and total. Pressing pay calls purchase, which either sends
 * the user to the recharge center for the shortfall or enqueues the single PageTask built from
 * GoodsPurchaseCallback. The quantity is read from goods.goodsType, and the goods comes from the
 * "extra_goods" argument in onShow.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.utils.NumberUtils;

public class PurchaseConfirmPage extends CartBasePage {

	PageTask loader;
	DPayGoodsDetails goods;
	PageFragmentCallback callback = new GoodsPurchaseCallback(this, this);

	private TextView usernameView;
	private TextView balanceView;
	private TextView nameView;
	private TextView unitPriceView;
	private TextView numberView;
	private TextView totalView;
	Button payButton;

	public PurchaseConfirmPage(PageActivity activity) {
		super(activity);
	}

	/**
	 * The total is the effective price times goodsType. Example: a price of 12.5 and a quantity of
	 * 3 give 37.5; with a balance of 30, if remaining comes out as -7.5, the recharge center is
	 * asked for ceil(7.5) = 8.
	 */
	void purchase() {
		// The button is disabled first so repeat presses are blocked; in this method only the
		// recharge path turns it back on.
		payButton.setEnabled(false);
		float total = goods.getEffectivePrice() * goods.goodsType;
		float remaining = (float) NumberUtils.round(DPayManager.getBalance() - total);
		// A remaining of exactly 0 counts as enough and goes on to the purchase.
		if (remaining < 0.0F) {
			// balance too low: open the recharge center for the missing amount
			Intent intent = new Intent(getActivity(), DPayRechargeCenterPages.class);
			intent.putExtra("extra_recharge_mode", 0);
			intent.putExtra("extra_recharge_amount", (int) Math.ceil(Math.abs(remaining)));
			getActivity().startActivity(intent);
			payButton.setEnabled(true);
		} else {
			// The loader is made once and reused on later presses.
			if (loader == null) {
				loader = new PageTask(callback);
				addTask(loader);
			}
			loader.enqueue(false);
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup root) {
		super.createView(inflater, root);

		View view = inflater.inflate(ResourceUtils.getLayout("dpay_purchase_confirm"), null);

		payButton = (Button) view.findViewById(ResourceUtils.getId("dpay_btn_payment_now"));
		payButton.setOnClickListener(new PayClickListener(this));

		usernameView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_username"));
		balanceView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_balance"));
		nameView = (TextView) view.findViewById(ResourceUtils.getId("dpay_goods_name"));
		unitPriceView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_unit_price"));
		numberView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_goods_number"));
		totalView = (TextView) view.findViewById(ResourceUtils.getId("dpay_total_payment"));

		return view;
	}

	/**
	 * Writes the name, unit price, quantity and total from goods; the total is computed as in
	 * purchase, but with no rounding.
	 */
	private void bindGoods() {
		nameView.setText(goods.goodsName);
		unitPriceView.setText(String.format(ResourceUtils.getString("dpay_goods_unit_price"), goods.getEffectivePrice(),
				DPayManager.getConfig().getCurrencyUnit()));
		numberView.setText(String.format(ResourceUtils.getString("dpay_goods_number"), goods.goodsType));
		totalView.setText(Html.fromHtml(String.format(ResourceUtils.getString("dpay_total_payment"),
				goods.getEffectivePrice() * goods.goodsType, DPayManager.getConfig().getCurrencyUnit())));
	};

	/**
	 * Reads the name and balance from DPayManager on each call, so each show displays the current
	 * balance.
	 */
	private void bindUser() {
		String name = DPayManager.getUserName();
		String balance = String.format(ResourceUtils.getString("dpay_balance_colon"), DPayManager.getBalance(),
				DPayManager.getConfig().getCurrencyUnit());
		usernameView.setText(name);
		balanceView.setText(Html.fromHtml(balance));
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_purchase_confirm");
	}

	/**
	 * Rebuilds through this page's own createView, which also sets the pay listener again, then
	 * rebinds both parts from fields already set.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig, LayoutInflater inflater, ViewGroup root) {
		root.removeView(view);
		view = createView(inflater, root);
		bindUser();
		bindGoods();
		root.addView(view);
		super.onConfigurationChanged(newConfig, inflater, root);
	}

	/**
	 * bindUser runs on every show, so a balance changed elsewhere shows up; bindGoods runs only
	 * when the goodsId changes.
	 */
	@Override
	public final void onShow() {
		super.onShow();
		DPayGoodsDetails newGoods = getArguments().getParcelable("extra_goods");

		if (this.goods == null || newGoods.goodsId != this.goods.goodsId) {
			this.goods = newGoods;
			bindGoods();
		}
		bindUser();
	}
}
