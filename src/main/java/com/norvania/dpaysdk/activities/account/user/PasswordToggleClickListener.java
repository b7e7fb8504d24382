package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Toggles the password field between visible and hidden text.
 */
final class PasswordToggleClickListener implements View.OnClickListener {
	final RegisterPage owner;

	PasswordToggleClickListener(RegisterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		// Switches the password field between visible and hidden text
		int type = owner.passwordEdit.getInputType();
		// 0x90 is the visible-password variation. A hidden field (129 = 0x81) masks to 0x80, so it
		// switches to visible.
		if ((type & 0x90) != 144) {
			owner.passwordEdit.setInputType(144);
		} else {
			owner.passwordEdit.setInputType(129);
		}
		// The caret is moved to the end after the input type changes.
		owner.passwordEdit.setSelection(owner.passwordEdit.getText().toString()
				.trim().length());
	}
}
