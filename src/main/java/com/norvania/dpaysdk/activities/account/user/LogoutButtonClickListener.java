/*
 * Click listener that disables the tapped view and then calls logout on its UserCenterPage.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Starts the logout from the user center.
 */
final class LogoutButtonClickListener implements View.OnClickListener {
	final UserCenterPage owner;

	LogoutButtonClickListener(UserCenterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		// Disabled first so that repeat taps cannot start a second logout.
		v.setEnabled(false);
		owner.logout();
	}
}
