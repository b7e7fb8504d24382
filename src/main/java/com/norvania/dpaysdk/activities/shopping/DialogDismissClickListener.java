/*
 * Click handler that dismisses the AlertDialog passed at construction, for dialogs shown on the
 * shopping mall page.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

	final ShoppingMallPage page;
	private final AlertDialog dialog;

	DialogDismissClickListener(ShoppingMallPage page, AlertDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
