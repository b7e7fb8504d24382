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
		String num = detailPage.goodsNumberInput.getText().toString().trim();
		// The text must be a plain integer. Empty text is handled only by QuantityWatcher.
		int _num = Integer.valueOf(num);
		// The quantity never drops below 1: at "1" the text stays and goodsType is still written
		// as 1.
		if (_num > 1) {
			detailPage.goodsNumberInput.setText(new StringBuilder(String
					.valueOf(_num - 1)).toString());
			_num--;
		}
		detailPage.goods.goodsType = _num;
	}
}
