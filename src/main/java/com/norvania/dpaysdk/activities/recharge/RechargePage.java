/*
 * Recharge form page. The order's mode and amount may arrive through onRestore extras and are used
 * to prefill the field in createView. validateInput parses the amount back into the order.
 * RechargeSubmitListener then enqueues submitTask, RechargeCallback sends the order's mode and
 * amount, and showPayment replaces the form with the web view. order is the state that the page,
 * the listener and the callback all share.
 */
package com.norvania.dpaysdk.activities.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.norvania.dpaysdk.activities.account.ShakeFormPage;
import com.norvania.dpaysdk.entity.DPayRechargeOrder;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;

/**
 * 充值: asks for the amount, then shows the payment page that the server gives for it.
 */
public class RechargePage extends ShakeFormPage {
	/*package*/ final DPayRechargeOrder order = new DPayRechargeOrder();
	/*package*/ EditText amountInput;
	/*package*/ WebView payWebView;
	/*package*/ PageTask submitTask;
	/*package*/ PageFragmentCallback submitCallback = new RechargeCallback(this, this);
	/*package*/ View submitView;

	public RechargePage(PageActivity activity) {
		super(activity);
	}

	@Override
	public final View createSubtitleView(LayoutInflater inflater) {
		if (submitView == null) {
			submitView = inflater.inflate(ResourceUtils.getLayout("dpay_btn_submit"), null);
			submitView.setOnClickListener(new RechargeSubmitListener(this));
		}
		return submitView;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(ResourceUtils.getLayout("dpay_recharge"), null);
		amountInput = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_recharge_amount"));
		// Only a positive amount is prefilled; for example, extras with 30 show "30", while 0
		// leaves the field empty.
		if (order.amount > 0)
			amountInput.setText(String.valueOf(order.amount));
		payWebView = (WebView) root.findViewById(ResourceUtils.getId("dpay_webview"));
		// the payment page's own links stay in it
		payWebView.setWebViewClient(new WebViewClient());
		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_recharge_center");
	}

	@Override
	public final void onRestore(Bundle extras) {
		super.onRestore(extras);
		// the shopping pages open this page with the missing amount
		if (extras != null) {
			// A missing key gives 0 for both values, and null extras keep whatever the order
			// already holds.
			order.mode = extras.getInt("extra_recharge_mode", 0);
			order.amount = extras.getInt("extra_recharge_amount", 0);
		}
	}

	protected final boolean validateInput() {
		try {
			// " 50 " is trimmed and parses to 50. "", "abc", "2.5" and numbers beyond int range
			// all throw and become 0. "-5" parses to -5.
			order.amount = Integer.parseInt(amountInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			order.amount = 0;
		}
		// Zero and negative amounts, including the 0 set after a parse failure, all fail with the
		// same error. The order then keeps that value, and the listener does not enqueue.
		if (order.amount <= 0) {
			shakeAndShowError(amountInput, "dpay_recharge_amount_error");
			return false;
		}
		return true;
	}

	/*package*/ final void showPayment(String url) {
		amountInput.setVisibility(View.GONE);
		submitView.setVisibility(View.GONE);
		payWebView.setVisibility(View.VISIBLE);
		payWebView.loadUrl(url);
	}
}
