/*
 * Raises a cart row's quantity by one on the cart's own goods object, refreshing the row's number
 * field and notifying the cart listener; at MAX_GOODS_NUMBER it shows a toast instead.
 */
package com.norvania.dpaysdk.adapter;

import android.view.View;
import android.widget.Toast;

import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;

final class IncreaseClickListener implements View.OnClickListener {

	final CartAdapter adapter;

	private final CartViewHolder holder;

	private final DPayGoodsDetails goods;

	IncreaseClickListener(CartAdapter adapter, DPayGoodsDetails goods,
			CartViewHolder holder) {
		this.adapter = adapter;
		this.goods = goods;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// Manual increases stop at the same cap as the cart's own sums.
		if (goods.goodsType != ShoppingCart.MAX_GOODS_NUMBER) {
			// For example, 999998 becomes 999999, and the next click only shows the
			// dpay_max_number toast.
			goods.goodsType += 1;
			holder.numberInput.setText(String.valueOf(goods.goodsType));
			if (adapter.listener != null) {
				adapter.listener.onCartChanged();
			}
		}else{
			Toast.makeText(adapter.context, ResourceUtils.getString("dpay_max_number"), Toast.LENGTH_SHORT).show();
		}
	}
}
