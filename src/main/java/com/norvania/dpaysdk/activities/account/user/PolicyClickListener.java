/*
 * Click listener that forwards every click to showPolicyDialog on the RegisterPage it was given.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Opens RegisterPage's agreement dialog.
 */
final class PolicyClickListener implements View.OnClickListener {
	final RegisterPage owner;

	PolicyClickListener(RegisterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		owner.showPolicyDialog();
	}
}
