package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Opens RegisterPage's agreement dialog.
 */
final class ForgetPasswordClickListener implements View.OnClickListener {
	final RegisterPage owner;

	ForgetPasswordClickListener(RegisterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		owner.showPolicyDialog();
	}
}
