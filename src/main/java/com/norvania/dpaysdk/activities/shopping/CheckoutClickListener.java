/*
 * Forwards a click on the cart page's checkout control to ShoppingCartPage.checkout with that
 * page.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

final class CheckoutClickListener implements View.OnClickListener {

	final ShoppingCartPage page;

	CheckoutClickListener(ShoppingCartPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		ShoppingCartPage.checkout(page);
	}
}
