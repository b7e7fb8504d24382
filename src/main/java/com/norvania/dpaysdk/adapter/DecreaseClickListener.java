/*
 * Lowers a cart row's quantity by one on the cart's own goods object, then refreshes the row's
 * number field and notifies the cart listener.
 */
package com.norvania.dpaysdk.adapter;

import android.view.View;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;

final class DecreaseClickListener implements View.OnClickListener {

	final CartAdapter adapter;

	private final CartViewHolder holder;

	private final DPayGoodsDetails goods;

	DecreaseClickListener(CartAdapter adapter, DPayGoodsDetails goods,
			CartViewHolder holder) {
		this.adapter = adapter;
		this.goods = goods;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The floor is 1: a quantity of 1 stays 1.
		if (goods.goodsType > 1) {
			goods.goodsType--;
		}
		holder.numberInput.setText(String.valueOf(goods.goodsType));
		if (adapter.listener != null) {
			adapter.listener.onCartChanged();
		}
	}
}
