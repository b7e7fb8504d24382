/*
 * Lowers the quantity field by one, never below 1, and writes the resulting count into
 * detailPage.goods.goodsType. Example: "3" becomes "2"; "1" stays "1", and goodsType is still set
 * to 1.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

/**
 * 商品购买数量减少的按钮的监听器
 */
final class QuantityDecreaseListener implements View.OnClickListener {
	final GoodsDetailPage detailPage;

	QuantityDecreaseListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(View v) {
		// 获取已经输入的商品购买数量
		String text = detailPage.goodsNumberInput.getText().toString().trim();
		int quantity = Integer.valueOf(text);
		if (quantity > 1) {
			detailPage.goodsNumberInput.setText(String.valueOf(quantity - 1));
			quantity--;
		}
		detailPage.goods.goodsType = quantity;
	}
}
