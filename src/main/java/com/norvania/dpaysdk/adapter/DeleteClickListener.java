/*
 * Asks for confirmation before removing a cart row. The dialog's dpay_confirm button gets a
 * ConfirmDeleteListener carrying this row's position and goods, which does the removal; the
 * dpay_cancel button gets a CancelClickListener that only dismisses.
 */
package com.norvania.dpaysdk.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;

final class DeleteClickListener implements View.OnClickListener {

	final CartAdapter adapter;

	/**
	 * Position captured when the row was bound; passed on unchanged.
	 */
	private final int position;

	private final DPayGoodsDetails goods;

	DeleteClickListener(CartAdapter adapter, int position,
			DPayGoodsDetails goods) {
		this.adapter = adapter;
		this.position = position;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(adapter.context)
				.setMessage(ResourceUtils.getString("dpay_confirm_delete"))
				.setPositiveButton(ResourceUtils.getString("dpay_cancel"),
						new CancelClickListener(this))
				.setNegativeButton(ResourceUtils.getString("dpay_confirm"),
						new ConfirmDeleteListener(this, position, goods))
				.create().show();
	}
}
