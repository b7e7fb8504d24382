/*
 * Click handler on the cart page that starts DPayUserCenterPages from the page's activity, with
 * the payment action string as the intent action; the cart page itself is not changed.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.Intent;
import android.view.View;

import com.norvania.dpaysdk.activities.DPayUserCenterPages;

final class PaymentActionClickListener implements View.OnClickListener {

	final ShoppingCartPage page;

	PaymentActionClickListener(ShoppingCartPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(page.getActivity(), DPayUserCenterPages.class);
		intent.setAction("com.norvania.dpaysdk.LoginActivity.action_payment");
		page.getActivity().startActivity(intent);
	}
}
