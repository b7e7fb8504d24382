package com.norvania.dpaysdk.activities.shopping;

import android.text.Html;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.adapter.CartAdapter.OnCartChangedListener;
import com.norvania.dpaysdk.resource.ResourceUtils;

/**
 * Redraws the cart total whenever the cart adapter reports a change. It formats page.totalPrice as
 * it stands and does not recompute it.
 */
final class PriceUpdateCallback implements OnCartChangedListener {

	final ShoppingCartPage page;

	PriceUpdateCallback(ShoppingCartPage page) {
		this.page = page;
	}

	@Override
	public final void onCartChanged() {
		page.getTaskQueue();
		page.totalPaymentView.setText(Html.fromHtml(String.format(ResourceUtils.getString("dpay_total_payment"), page.totalPrice, DPayManager.getConfig().getCurrencyUnit())));
	}
}
