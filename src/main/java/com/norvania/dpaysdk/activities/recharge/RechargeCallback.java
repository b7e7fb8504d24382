/*
 * Callback for RechargePage's submit task. It asks FeedbackApi.getRechargeUrl for a URL using the
 * page's order mode and amount. On success it passes the URL to showPayment; otherwise it reports
 * the error.
 */
package com.norvania.dpaysdk.activities.recharge;

import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.UrlResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

/**
 * Asks the server for the payment page of the order's mode and amount.
 */
final class RechargeCallback extends PageFragmentCallback {
	/*package*/ final RechargePage owner;

	RechargeCallback(RechargePage owner, PageFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public final Object fetchResult() {
		return FeedbackApi.getRechargeUrl(owner.order.mode, owner.order.amount);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		final UrlResponse response = (UrlResponse) result;
		// The payment page is shown even when handled is true; only the error report depends on
		// handled.
		if (response.getResultCode() == ResultCode.SUCCESS) {
			owner.showPayment(response.getUrl());
		} else if (!handled) {
			owner.reportError(response.getResultCode().message);
		}
		// Runs on every path, even after showPayment has hidden the button.
		owner.submitView.setEnabled(true);
	}
}
