/*
 * Forwards every click on the view it is set on to the confirm page's purchase method, with no
 * checks of its own.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

/**
 * Pays for the goods on the confirm page when tapped.
 */
final class PayClickListener implements View.OnClickListener {
	final PurchaseConfirmPage owner;

	PayClickListener(PurchaseConfirmPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		owner.purchase();
	}
}
