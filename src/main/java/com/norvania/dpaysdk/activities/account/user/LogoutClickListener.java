package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Delegates logout to UserCenterPage's static helper.
 */
final class LogoutClickListener implements View.OnClickListener {
	final UserCenterPage owner;

	LogoutClickListener(UserCenterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		UserCenterPage.logout(owner);
	}
}
