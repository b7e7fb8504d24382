/*
 * Handles the detail page's buy-now click. A logged-in user gets a confirmation page carrying the
 * goods under "extra_goods". The controller is first asked to hand the bundle to a page registered
 * under PurchaseConfirmPage's simple name, and only when handleCommand returns false is a new page
 * built and shown. Otherwise the page's dialog 1 is shown.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;
import android.view.View;

import com.norvania.dpaysdk.DPayManager;

/**
 * 商品详情页面中的“直接购买”按钮的监听器
 */
final class BuyNowClickListener implements View.OnClickListener {
	final GoodsDetailPage detailPage;

	BuyNowClickListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(View v) {
		// 已登录时进入支付确认页面，否则提示登录
		if (DPayManager.isLoggedIn()) {
			Bundle data = new Bundle();
			data.putParcelable("extra_goods", detailPage.goods);
			// 先检测支付确认界面是否存在，
			// 如果存在则使用该现成
			// 如果不存在则新建支付确认界面
			String extraName = PurchaseConfirmPage.class.getSimpleName();
			if (!detailPage.getController().handleCommand(extraName, data)) {
				PurchaseConfirmPage confirm = new PurchaseConfirmPage(
						detailPage.getActivity());
				confirm.setArguments(data);
				detailPage.getController().showPage(confirm);
			}
		} else {
			detailPage.showDialogById(1);
		}
	}
}
