/*
 * Purchase callback for ShoppingCartPage. fetchResult turns the current user's cart entries into
 * DPayGoods and sends them through FeedbackApi.purchase. onResponse counts a purchase as done only
 * when the result code is SUCCESS and the status is 1. On success it overwrites the shared
 * DPayUser figures and moves to PurchaseSuccessPage. A GOODS_PURCHASED code opens the missed goods
 * dialog, and any other failure reports the code's message. payNowButton is re-enabled after every
 * response.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.entity.DPayGoods;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.PurchaseResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

import java.util.ArrayList;

/**
 * Submits the whole cart for the current user id as one purchase.
 */
final class CartPurchaseCallback extends PageFragmentCallback {
	final ShoppingCartPage owner;

	CartPurchaseCallback(ShoppingCartPage page, PageFragment pageFragment) {
		super(pageFragment);
		owner = page;
	}

	@Override
	public final Object fetchResult() {
		// The cart is looked up by the user id read from DPayManager when the fetch runs, not when
		// the button was tapped.
		ArrayList<DPayGoodsDetails> carted = ShoppingCart.getInstance()
				.getGoods(DPayManager.getUserId());
		ArrayList<DPayGoods> goodsList = new ArrayList();
		// Each cart entry becomes one goods entry, so an empty cart sends an empty list.
		for (DPayGoodsDetails info : carted) {
			goodsList.add(new DPayGoods(info));
		}
		return FeedbackApi.purchase(goodsList);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		if (!handled) {
			PurchaseResponse response = (PurchaseResponse) result;
			// Cases: SUCCESS with status 1 goes to the success branch. SUCCESS with any other
			// status falls into this branch; it is not GOODS_PURCHASED, so it reports SUCCESS's
			// own message. Any other code is handled in this branch as well.
			if (response.getResultCode() != ResultCode.SUCCESS
					|| response.getStatus() != 1) {
				if (response.getResultCode() == ResultCode.GOODS_PURCHASED) {
					Bundle args = new Bundle();
					// The server's error pid string is passed unchanged under the missed goods
					// key.
					args.putString("missed_goods_ids", response.getErrorPid());
					// The dialog is opened through the page class's static helper, passing this
					// cart page and the bundle.
					ShoppingCartPage.showMissedGoodsDialog(owner, args);
				} else {
					owner.reportError(response.getResultCode().message);
				}
			} else {
				// On success all six account figures are overwritten from the response.
				DPayUser user = UserSession.getInstance().getUser();
				// The figures are written before the next page is shown, so that page reads the
				// new values from the shared user.
				user.consumeTotal = response.getConsumeTotal();
				user.balance = response.getPresentTotal();
				user.rechargeTotal = response.getRechargeTotal();
				user.officialBalance = response.getOfficePresent();
				user.officialConsumeTotal = response.getOfficeConsume();
				user.officialRechargeTotal = response.getOfficeRecharge();
				// The cart page is marked ready before the success page is shown.
				owner.notifyPageReady();
				// If no PurchaseSuccessPage takes the command, a new one is built and shown.
				if (!owner.getController().handleCommand(
						PurchaseSuccessPage.class.getSimpleName(), null)) {
					PurchaseSuccessPage page = new PurchaseSuccessPage(owner
							.getActivity());
					// No goods is passed here, unlike the single-item purchase flow.
					page.setArguments(null);
					owner.getController().showPage(page);
				}
			}
		}

		// Re-enabled on every path, including network errors.
		owner.payNowButton.setEnabled(true);
	}
}
