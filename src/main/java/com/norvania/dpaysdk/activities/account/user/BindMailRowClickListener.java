/*
 * Click listener that forwards every click to showBindMail on the UserCenterPage it was given.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Delegates to UserCenterPage's bind mail helper.
 */
final class BindMailRowClickListener implements View.OnClickListener {
	final UserCenterPage owner;

	BindMailRowClickListener(UserCenterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		owner.showBindMail();
	}
}
