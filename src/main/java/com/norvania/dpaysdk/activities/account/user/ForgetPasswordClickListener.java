package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Delegates to RegisterPage's retrieve password helper.
 */
final class ForgetPasswordClickListener implements View.OnClickListener {
	final RegisterPage owner;

	ForgetPasswordClickListener(RegisterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		RegisterPage.openRetrievePassword(owner);
	}
}
