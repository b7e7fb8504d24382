/*
 * Keeps detailPage.goods.goodsType in step with the quantity field as the text changes, and forces
 * the field back to 1 when it is empty or not above zero. Example: "4" stores 4; an empty field or
 * "0" stores 1 and rewrites the text to "1".
 */
package com.norvania.dpaysdk.activities.shopping;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class QuantityWatcher implements TextWatcher {
	final GoodsDetailPage detailPage;

	QuantityWatcher(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String number = detailPage.goodsNumberInput.getText().toString();
		// 当前输入框里面的值为空或不大于0时重新设为1
		if (!TextUtils.isEmpty(number)) {
			int num = Integer.parseInt(number);
			if (num > 0) {
				// 当数值有过改变，则保存新数值
				if (num != detailPage.goods.goodsType) {
					detailPage.goods.goodsType = num;
				}
				return;
			}
		}
		detailPage.goods.goodsType = 1;
		detailPage.goodsNumberInput.setText(new StringBuilder(String.valueOf(1))
				.toString());
	}
}
