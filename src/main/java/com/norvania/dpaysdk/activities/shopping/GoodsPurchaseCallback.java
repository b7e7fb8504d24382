/*
 * Runs a single-item purchase for the confirm page. fetchResult builds the request from the page's
 * goods and returns the PurchaseResponse from FeedbackApi. onResponse then either reports an error
 * on the page, or copies the new totals onto the session user and opens or reuses the success
 * page. On every path it turns the page's pay button back on.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;

import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.entity.DPayGoods;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.PurchaseResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

import java.util.ArrayList;

/**
 * Buys the single goods item shown on the confirm page.
 */
final class GoodsPurchaseCallback extends PageFragmentCallback {
	final PurchaseConfirmPage owner;

	GoodsPurchaseCallback(PurchaseConfirmPage page, PageFragment pageFragment) {
		super(pageFragment);
		owner = page;
	}

	@Override
	public final Object fetchResult() {
		ArrayList<DPayGoods> goodsList = new ArrayList();
		// The request always holds exactly one goods entry.
		goodsList.add(new DPayGoods(owner.goods));
		return FeedbackApi.purchase(goodsList);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		// When handled is true the result was already dealt with, so only the pay button is
		// re-enabled below.
		if (!handled) {
			PurchaseResponse response = (PurchaseResponse) result;
			// Success needs both a SUCCESS result code and status 1; either one alone counts as
			// failure.
			if (response.getResultCode() != ResultCode.SUCCESS
					|| response.getStatus() != 1) {
				// Example: a reply with SUCCESS and status 0 lands here and, not being
				// GOODS_PURCHASED, reports the SUCCESS code's own message.
				if (response.getResultCode() == ResultCode.GOODS_PURCHASED)
					owner.reportError("dpay_goods_has_purchased");
				else
					owner.reportError(response.getResultCode().message);
			} else {
				// The balance is taken from the present total in the response.
				DPayUser user = UserSession.getInstance().getUser();
				// The session user is updated in place, so getUser must not return null here.
				user.consumeTotal = response.getConsumeTotal();
				user.balance = response.getPresentTotal();
				user.rechargeTotal = response.getRechargeTotal();

				Bundle args = new Bundle();
				// The purchased goods is passed on so the success page can show it.
				args.putParcelable("extra_goods", owner.goods);
				if (!owner.getController().handleCommand(
						PurchaseSuccessPage.class.getSimpleName(), args)) {
					PurchaseSuccessPage page = new PurchaseSuccessPage(owner
							.getActivity());
					page.setArguments(args);
					owner.getController().showPage(page);
				}
			}
		}
		// Re-enabled on every path, including network errors, so the pay button never stays
		// disabled.
		owner.payButton.setEnabled(true);
	}
}
