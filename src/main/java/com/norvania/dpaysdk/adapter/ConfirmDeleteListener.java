/*
 * Runs when the user confirms deletion: removes the cart entry at the row's position for the
 * current user, then informs the cart listener and the adapter so totals and the list redraw.
 */
package com.norvania.dpaysdk.adapter;

import android.content.DialogInterface;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final DeleteClickListener parent;

	private final int position;

	private final DPayGoodsDetails goods;

	ConfirmDeleteListener(DeleteClickListener parent, int position,
			DPayGoodsDetails goods) {
		this.parent = parent;
		this.position = position;
		this.goods = goods;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Removal goes by position, not by goods id.
		parent.adapter.cart.removeGoodsAt(DPayManager.getUserId(), position);
		if (parent.adapter.listener != null) {
			parent.adapter.listener.onCartChanged();
		}
		parent.adapter.notifyDataSetChanged();
	}
}
