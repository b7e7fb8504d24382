/*
 * Dismisses the delete-confirmation dialog that DeleteClickListener builds, leaving the cart and
 * the adapter unchanged.
 */
package com.norvania.dpaysdk.adapter;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;

	CancelClickListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
