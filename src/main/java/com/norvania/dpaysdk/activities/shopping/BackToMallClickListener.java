/*
 * Click listener on PurchaseSuccessPage that returns the user to the shopping mall page.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

/**
 * Opens the shopping mall page, reusing it if one already exists.
 */
final class BackToMallClickListener implements View.OnClickListener {
	final PurchaseSuccessPage owner;

	BackToMallClickListener(PurchaseSuccessPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		// A false result from handleCommand is the only case in which a new ShoppingMallPage is
		// built and shown.
		if (!owner.getController().handleCommand(
				ShoppingMallPage.class.getSimpleName(), null)) {
			owner.getController().showPage(new ShoppingMallPage(owner.getActivity()));
		}
	}
}
