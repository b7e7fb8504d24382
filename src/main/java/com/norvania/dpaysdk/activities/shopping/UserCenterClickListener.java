/*
 * Opens the DPayUserCenterPages activity from the goods list. The intent is tagged with the
 * payment action, which pages such as LoginPage and BindMailPage map to mode 1 in onRestore.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.Intent;
import android.view.View;

import com.norvania.dpaysdk.activities.DPayUserCenterPages;

final class UserCenterClickListener implements View.OnClickListener {
	final GoodsListPage owner;

	UserCenterClickListener(GoodsListPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(),
				DPayUserCenterPages.class);
		// Without this action, those pages' onRestore would leave mode at 0.
		intent.setAction("com.norvania.dpaysdk.LoginActivity.action_payment");
		owner.getActivity().startActivity(intent);
	}
}
