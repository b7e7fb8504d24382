/*
 * Cancel button handler for the shopping cart page's missed-goods dialog: it closes the dialog and
 * leaves the cart and its total unchanged.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.DialogInterface;

final class MissedGoodsCancelListener implements DialogInterface.OnClickListener {

	final ShoppingCartPage page;

	MissedGoodsCancelListener(ShoppingCartPage page) {
		this.page = page;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only dismisses the page's dialog. No request is issued again.
		page.dismissDialog();
	}
}
