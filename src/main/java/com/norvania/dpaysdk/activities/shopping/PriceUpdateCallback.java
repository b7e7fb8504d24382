/*
 * Keeps the cart page's total label in step with its adapter: on each change it calls
 * computeTotalPrice, then formats page.totalPrice with the currency unit into the total-payment
 * string as HTML.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.text.Html;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.adapter.OnCartChangedListener;
import com.norvania.dpaysdk.resource.ResourceUtils;

/**
 * Recomputes and redraws the cart total whenever the cart adapter reports a change.
 */
final class PriceUpdateCallback implements OnCartChangedListener {

	final ShoppingCartPage page;

	PriceUpdateCallback(ShoppingCartPage page) {
		this.page = page;
	}

	@Override
	public final void onCartChanged() {
		page.computeTotalPrice();
		page.totalPaymentView.setText(Html.fromHtml(String.format(ResourceUtils.getString("dpay_total_payment"), page.totalPrice, DPayManager.getConfig().getCurrencyUnit())));
	}
}
