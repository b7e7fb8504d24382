/*
 * Callback for PurchaseSuccessPage that fetches account info through
 * FeedbackApi.buildBalanceRequest. On success it copies six figures into the DPayUser held by
 * UserSession, then rewrites the page's balanceView. The currency name comes from
 * DPayManager.getConfig, which uses DPayCurrency's default until the server's app detail is
 * stored.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.text.Html;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.AccountInfoResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

/**
 * Refreshes the account figures and the balance label on the success page.
 */
final class BalanceCallback extends PageFragmentCallback {
	final PurchaseSuccessPage owner;

	BalanceCallback(PurchaseSuccessPage page, PageFragment pageFragment) {
		super(pageFragment);
		owner = page;
	}

	@Override
	public final Object fetchResult() {
		return FeedbackApi.buildBalanceRequest();
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		if (!handled) {
			AccountInfoResponse response = (AccountInfoResponse) result;
			// On failure or a network error nothing changes, and the label keeps its previous
			// text.
			if (response.getResultCode() == ResultCode.SUCCESS) {
				// The user object is shared, so DPayManager.getBalance returns the new value at
				// once. Present total maps to balance, and the office totals map to the official
				// fields.
				DPayUser user = UserSession.getInstance().getUser();
				user.balance = response.getPresentTotal();
				user.consumeTotal = response.getConsumeTotal();
				user.rechargeTotal = response.getRechargeTotal();
				user.officialBalance = response.getOfficePresent();
				user.officialConsumeTotal = response.getOfficeConsume();
				user.officialRechargeTotal = response.getOfficeRecharge();

				// The format string receives the balance as a float and the currency name, and its
				// result is parsed as HTML.
				owner.balanceView
						.setText(Html.fromHtml(String.format(
								ResourceUtils.getString("dpay_balance_colon"),
								new Object[] { Float.valueOf(user.balance),
										DPayManager.getConfig()
												.getCurrencyName() })));
			}
		}
	}
}
