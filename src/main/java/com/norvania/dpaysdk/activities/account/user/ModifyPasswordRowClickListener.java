/*
 * Click listener that forwards every click to showModifyPassword on the UserCenterPage it was
 * given.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Opens UserCenterPage's modify password page.
 */
final class ModifyPasswordRowClickListener implements View.OnClickListener {
	final UserCenterPage owner;

	ModifyPasswordRowClickListener(UserCenterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		owner.showModifyPassword();
	}
}
