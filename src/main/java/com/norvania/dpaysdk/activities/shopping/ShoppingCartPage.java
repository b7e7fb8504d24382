/*
 * Lists the current user's cart, shows a greeting and balance header, and totals the cart for
 * checkout. totalPrice is recomputed from the cart on each show and restore, and the static
 * checkout helper reads it. Checkout sends a logged-out user to login and a short balance to
 * recharge; otherwise it runs the cart purchase task. The missed-goods dialog, id 1, offers to
 * remove goods whose ids arrive in its bundle.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.activities.DPayUserCenterPages;
import com.norvania.dpaysdk.adapter.CartAdapter;
import com.norvania.dpaysdk.adapter.OnCartChangedListener;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.utils.NumberUtils;

import java.util.ArrayList;

/**
 * 购物车页面
 */
public class ShoppingCartPage extends PageFragment {

	private TextView titleView;
	private TextView balanceView;
	TextView totalPaymentView;
	Button payNowButton;
	private ListView cartListView;
	CartAdapter adapter;

	/**
	 * Sum of effective price times goodsType over the cart, written only by computeTotalPrice.
	 */
	float totalPrice;
	/**
	 * Built and registered lazily by checkout on the first checkout that reaches payment; later
	 * checkouts re-enqueue the same task.
	 */
	PageTask cartTask;

	PageFragmentCallback cartLoader = new CartPurchaseCallback(this, this);

	/**
	 * Handed to the CartAdapter in createView as its cart-change listener.
	 */
	private OnCartChangedListener adapterListener = new PriceUpdateCallback(
			this);

	public ShoppingCartPage(PageActivity context) {
		super(context);
	}

	/**
	 * data must carry "missed_goods_ids", which createDialog reads for id 1.
	 */
	static void showMissedGoodsDialog(ShoppingCartPage page, Bundle data) {
		// the activity keeps a dialog by its id: build it anew for these goods
		page.getActivity().removeDialog(1);
		page.showDialogWithArgs(1, data);
	}

	/**
	 * 结算购物车：未登录时跳转到登录页面，余额不足时跳转到充值页面，否则提交支付
	 */
	static void checkout(ShoppingCartPage page) {
		// An empty cart only shows an error and leaves the button as it is.
		if (ShoppingCart.getInstance().getGoods(DPayManager.getUserId()).size() > 0) {
			// Disabled so repeated taps start nothing more. The two redirect branches turn it back
			// on, while the purchase branch leaves it off.
			page.payNowButton.setEnabled(false);
			// Example: a balance of 10.0 and a total of 12.3 give -2.3 here, so the recharge
			// intent asks for ceil(2.3) = 3 in mode 0.
			float balanceLeft = (float) NumberUtils.round(DPayManager.getBalance() - page.totalPrice);
			// A user id of 0 counts as logged out and is checked before the balance, so a
			// logged-out user goes to login even when the balance is short.
			if (DPayManager.getUserId() == 0) {
				Intent intent = new Intent(page.getActivity(), DPayUserCenterPages.class);
				intent.setAction("com.norvania.dpaysdk.LoginActivity.action_payment");
				page.getActivity().startActivity(intent);
				page.payNowButton.setEnabled(true);
			} else if (balanceLeft < 0.0F) {
				Intent intent = new Intent(page.getActivity(), DPayRechargeCenterPages.class);
				intent.putExtra("extra_recharge_mode", 0);
				intent.putExtra("extra_recharge_amount", (int) Math.ceil(Math.abs(balanceLeft)));
				page.getActivity().startActivity(intent);
				page.payNowButton.setEnabled(true);
			} else {
				if (page.cartTask == null) {
					page.cartTask = new PageTask(page.cartLoader);
					page.addTask(page.cartTask);
				}
				page.cartTask.enqueue(false, new Object[0]);
			}
		} else {
			page.reportError("dpay_has_no_purchases");
		}
	}

	@Override
	public final Dialog createDialog(int id, Bundle data) {
		Dialog dialog;
		switch (id) {
		// The positive button carries the cancel label and the negative one the confirm label;
		// only the confirm side receives goodsIds to remove.
		case 1:// 购物车中的商品已失效的提示框
			String goodsIds = data.getString("missed_goods_ids");
			dialog = (new AlertDialog.Builder(getActivity()))
					.setMessage(
							ResourceUtils
									.getString("dpay_purchased_goods_removed_tip"))
					.setPositiveButton(ResourceUtils.getString("dpay_cancel"),
							new MissedGoodsCancelListener(this))
					.setNegativeButton(ResourceUtils.getString("dpay_confirm"),
							new RemoveMissedGoodsListener(this, goodsIds))
					.create();
			break;
		default:
			dialog = super.createDialog(id, data);
			break;
		}
		return dialog;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(
				ResourceUtils.getLayout("dpay_shopping_cart"), null);
		titleView = (TextView) view.findViewById(ResourceUtils.getId("dpay_hello"));
		balanceView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_balance"));
		totalPaymentView = (TextView) view.findViewById(ResourceUtils.getId("dpay_total_payment"));
		payNowButton = (Button) view.findViewById(ResourceUtils.getId("dpay_btn_payment_now"));
		payNowButton.setOnClickListener(new CheckoutClickListener(this));
		cartListView = (ListView) view.findViewById(ResourceUtils.getId("dpay_listview"));
		adapter = new CartAdapter(getActivity());
		adapter.setOnCartChangedListener(adapterListener);
		cartListView.setAdapter(adapter);
		cartListView.setOnItemClickListener(new CartItemClickListener(this));
		return view;
	}

	/**
	 * listener may be null and is set as given. The logged-in header passes null, so its balance
	 * view has no click action.
	 */
	private void setHeader(String title, String balanceText,
			View.OnClickListener listener) {
		// 头部的欢迎信息
		titleView.setText(title);
		balanceView.setText(Html.fromHtml(balanceText));
		balanceView.setOnClickListener(listener);
	}

	/**
	 * The cart is read fresh on each call, so the value follows adds and removals made elsewhere;
	 * an empty cart gives 0.
	 */
	final void computeTotalPrice() {
		totalPrice = 0;
		for (DPayGoodsDetails detail : (ArrayList<DPayGoodsDetails>) ShoppingCart.getInstance().getGoods(
				DPayManager.getUserId())) {
			totalPrice += detail.getEffectivePrice() * detail.goodsType;
		}
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_shopping_cart");
	}

	@Override
	public final void onRestore(Bundle saved) {
		super.onRestore(saved);
		// Recomputes the total after a restore, so checkout has a current value even before onShow
		// runs.
		computeTotalPrice();
	}

	@Override
	public final void onShow() {
		super.onShow();
		if (DPayManager.isLoggedIn()) {
			setHeader(String.format(
					ResourceUtils.getString("dpay_tv_hello"), DPayManager.getUserName()),
					String.format(
							ResourceUtils.getString("dpay_tv_user_balance"),
							DPayManager.getBalance(),
							DPayManager.getConfig().getCurrencyUnit()), null);
		} else {
			// When logged out, the balance slot shows the login prompt text, and a click on it
			// goes through PaymentActionClickListener.
			setHeader(ResourceUtils.getString("dpay_tv_welcome"), ResourceUtils.getString("dpay_tv_login"),
					new PaymentActionClickListener(this));
		}
		// Recomputed on every show, so goods added on other pages count.
		computeTotalPrice();
		totalPaymentView.setText(Html.fromHtml(String.format(
				ResourceUtils.getString("dpay_total_payment"), totalPrice,
				DPayManager.getConfig().getCurrencyUnit())));
	}
}
