/*
 * Handles the detail page's add-to-cart click but adds an item only when the cart lacks it. When
 * containsGoods reports the goods for the current user it shows the already-exists error;
 * otherwise it adds them, refreshes the badge and shows success.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.View;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;

/**
 * 商品详情页面的“加入到购物车”按钮中的监听器
 */
final class AddUniqueToCartListener implements View.OnClickListener {
	final GoodsDetailPage detailPage;

	AddUniqueToCartListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(View v) {
		ShoppingCart shoppingCart = ShoppingCart.getInstance();
		// The user id is read once, so the containment check and the add work on the same user's
		// cart.
		int uid = DPayManager.getUserId();
		// 如果购物车中不包含此商品，则会添加此商品到购物车
		if (shoppingCart.containsGoods(uid, detailPage.goods)) {
			// 如果购物车中已经包含有此商品，则显示"已经存在此商品"的提示toast
			detailPage.reportError("dpay_has_exist_good");
		} else {
			shoppingCart.addGoods(uid, detailPage.goods);
			detailPage.refreshCartCount();
			detailPage.reportSuccess("dpay_add_shopping_cart_success");
		}
	}
}
