/*
 * Opens the shopping cart from a cart-base page: when the controller does not handle the command
 * by page name, a new ShoppingCartPage is shown.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

final class CartOpenClickListener implements View.OnClickListener {

	final CartBasePage page;

	CartOpenClickListener(CartBasePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (!page.getController().handleCommand(
				ShoppingCartPage.class.getSimpleName(), null)) {
			page.getController()
			.showPage((new ShoppingCartPage(page.getActivity())));
		}
	}
}
