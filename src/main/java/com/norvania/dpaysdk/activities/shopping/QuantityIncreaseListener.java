package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.resource.ResourceUtils;

/**
 * 增加商品购物数量的监听器
 */
final class QuantityIncreaseListener implements View.OnClickListener {
	final GoodsDetailPage detailPage;

	QuantityIncreaseListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(View v) {
		// 获取已经输入的商品购买数量
		String text = detailPage.goodsNumberInput.getText().toString().trim();
		int quantity = Integer.valueOf(text);
		// At the cart's cap the quantity is left as it is and the max-number message is shown instead.
		if (quantity != ShoppingCart.MAX_GOODS_NUMBER) {
			detailPage.goodsNumberInput.setText(String.valueOf(quantity + 1));
			quantity++;
			// goodsType is written only after the text is updated.
			detailPage.goods.goodsType = quantity;
		} else {
			detailPage.reportError(ResourceUtils.getString("dpay_max_number"));
		}
	}
}
