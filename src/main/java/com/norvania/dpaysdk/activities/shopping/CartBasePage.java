/*
 * Base for pages whose subtitle area holds a shopping-cart button with a count badge.
 * createSubtitleView inflates that button once, keeps it, wires its click to CartOpenClickListener
 * and grabs the badge view. onShow then refreshes the badge from the current user's cart.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.resource.ResourceUtils;

/**
 * 带有购物车按钮的页面
 */
public abstract class CartBasePage extends PageFragment {

	/**
	 * Assigned only inside createSubtitleView, so refreshCartCount needs that method to have run
	 * first.
	 */
	protected TextView cartCountView;
	private View buttonView;

	public CartBasePage(PageActivity context) {
		super(context);
	}

	@Override
	public final View createSubtitleView(LayoutInflater inflater) {
		// Inflated only on the first call; later calls return the same view with its listener
		// already attached.
		if (buttonView == null) {
			buttonView = inflater.inflate(ResourceUtils.getLayout("dpay_btn_shopping_cart"), null);
			View view = buttonView;
			view.findViewById(ResourceUtils.getId("dpay_btn_submit")).setOnClickListener(
					new CartOpenClickListener(this));
			cartCountView = (TextView) view.findViewById(ResourceUtils.getId("dpay_list_num"));
		}
		return buttonView;
	}

	@Override
	public void onShow() {
		super.onShow();
		refreshCartCount();
	}

	/**
	 * Example: three goods in the cart show "3"; an empty cart hides the badge with GONE, so it
	 * takes no space.
	 */
	protected final void refreshCartCount() {
		if (ShoppingCart.getInstance().getGoods(DPayManager.getUserId()).size() > 0) {
			cartCountView.setText(String.valueOf(ShoppingCart.getInstance().getGoods(
					DPayManager.getUserId()).size()));
			cartCountView.setVisibility(View.VISIBLE);
		} else {
			cartCountView.setVisibility(View.GONE);
		}
	}

}
