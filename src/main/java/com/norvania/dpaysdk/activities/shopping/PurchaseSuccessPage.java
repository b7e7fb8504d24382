/*
 * Shows a purchase receipt: the bought goods as rows with dividers, their total, the user name and
 * the balance. onShow decides what was bought. It is either a single goods item passed under
 * "extra_goods" or the current user's whole cart, which is then emptied and reflected in the
 * badge. The balance is first drawn from DPayManager and then refreshed by a PageTask that is
 * built once and enqueued on every show.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.views.ItemViewFactory;

import java.util.ArrayList;

/**
 * 购买成功的页面
 */
public class PurchaseSuccessPage extends CartBasePage {
	
	 TextView balanceView;
	private Button backButton;
	/**
	 * Goods from the last "extra_goods" argument; null means the page lists the cart instead.
	 */
	private DPayGoodsDetails goods;

	private TextView usernameView;
	private TextView totalPaymentView;
	private LinearLayout goodsContainer;

	
	/**
	 * Run by balanceTask on every show: the account figures and the balance come from the server.
	 */
	private PageFragmentCallback loader = new BalanceCallback(this, this);
	/**
	 * Created on the first onShow and registered with addTask once; later shows only enqueue it
	 * again.
	 */
	private PageTask balanceTask;

	public PurchaseSuccessPage(PageActivity context) {
		super(context);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		// The base page's parts are built by the super call, and the view it returns is discarded
		// in favour of the inflated layout.
		super.createView(inflater, container);
		View view = inflater.inflate(ResourceUtils.getLayout("dpay_purchase_successed"), null);
		backButton = (Button) view.findViewById(ResourceUtils.getId("dpay_btn_back_shopping_mall"));
		backButton.setOnClickListener(new BackToMallClickListener(this));
		usernameView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_username"));
		balanceView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_balance"));
		totalPaymentView = (TextView) view.findViewById(ResourceUtils.getId("dpay_total_payment"));
		goodsContainer = (LinearLayout) view.findViewById(ResourceUtils.getId("dpay_ll_purchase"));
		return view;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_purchase_successed");
	}

	@Override
	public final void onShow() {
		super.onShow();
		// 如果是通过购物车的结算按钮打开此页面时，不会传递购买的商品信息
		if (getArguments() != null && getArguments().containsKey("extra_goods")) {
			// 如果是通过购买按钮打开此页面时，会传递购买的商品信息
			DPayGoodsDetails localGoods = getArguments().getParcelable("extra_goods");
			if (goods != null && localGoods.goodsId == goods.goodsId) {
				// 如果重复传递相同的商品信息，则忽略掉，不需要重新加载此页面
			} else {
				// 新的商品对象，需要重新加载此页面
				goods = localGoods;
			}
		} else {
			// With no argument the page was opened from the cart, so goods kept from an earlier
			// show are dropped.
			goods = null;
		}
		// 清空已有的商品view
		goodsContainer.removeAllViews();
		// 刷新并显示商品
		// 商品列表是购物车或购买的单个商品
		ArrayList goodsList;
		if (goods == null) {
			// 例如此时商品列表是购物车中的商品列表
			goodsList = ShoppingCart.getInstance().getGoods(DPayManager.getUserId());
		} else {
			// 例如此时商品列表是购买的单个商品
			goodsList = new ArrayList();
			goodsList.add(goods);
		}
		// The list is read and drawn before the cart is cleared further down, so the rows and
		// total reflect what was paid for.
		int size = goodsList.size();
		float totalPrice = 0;
		for (int i = 0; i < size; i++) {
			DPayGoodsDetails details = (DPayGoodsDetails) goodsList.get(i);
			// Each row adds its effective price times goodsType, the count the quantity controls
			// write. Example: 5.0 × 2 and 3.0 × 1 give 13.0, with one divider between the two
			// rows.
			totalPrice += details.getEffectivePrice() * details.goodsType;
			goodsContainer.addView(ItemViewFactory.createGoodsItem(getActivity(), details));
			if (i < size - 1) {
				goodsContainer.addView(ItemViewFactory.createDivider(getActivity()));
			}
		}
		// 总金额
		totalPaymentView.setText(Html.fromHtml(String.format(ResourceUtils.getString("dpay_total_cost"),
				totalPrice, DPayManager.getConfig().getCurrencyName(), DPayManager.getConfig().getCurrencyUnit())));

		// 显示完毕
		if (goods == null) {
			// 如果是通过购物车打开此页面时，清除购物车中所有已支付的商品
			ShoppingCart.getInstance().removeAllGoods(DPayManager.getUserId());
			// the badge shows the emptied cart
			refreshCartCount();
		}

		// 加载用户信息
		usernameView.setText(DPayManager.getUserName());
		// DPayManager's stored balance fills the view at once, until the balance task answers.
		balanceView.setText(Html.fromHtml(String.format(ResourceUtils.getString("dpay_balance_colon"),
				DPayManager.getBalance(), DPayManager.getConfig().getCurrencyUnit())));
		if (balanceTask == null) {
			balanceTask = new PageTask(loader);
			addTask(balanceTask);
		}
		balanceTask.enqueue(false);
	}
}
