package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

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
		String num = detailPage.goodsNumberInput.getText().toString().trim();
		int _num = Integer.valueOf(num);
		// At 999999 the quantity is left as it is and the max-number message is shown instead.
		if (_num != 999999) {
			detailPage.goodsNumberInput.setText(new StringBuilder(String
					.valueOf(_num + 1)).toString());
			_num++;
			// goodsType is written only after the text is updated.
			detailPage.goods.goodsType = _num;
		} else {
			detailPage.reportError(ResourceUtils.getString("dpay_max_number"));
		}
	}
}
