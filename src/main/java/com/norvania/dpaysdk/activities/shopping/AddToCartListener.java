/*
 * Adds the goods shown on a detail page to the current user's cart on each click, with no check
 * for an item already there, then updates the cart badge and shows the success message.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;

/**
 * 商品详情页面的“加入到购物车”按钮中的监听器
 */
final class AddToCartListener implements View.OnClickListener {
	final GoodsDetailPage detailPage;

	AddToCartListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(View v) {
		ShoppingCart.getInstance().addGoods(DPayManager.getUserId(), detailPage.goods);
		detailPage.refreshCartCount();
		detailPage.reportSuccess("dpay_add_shopping_cart_success");
	}
}
