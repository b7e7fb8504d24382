package com.norvania.dpaysdk.activities.account.user;

import android.text.InputType;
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
		// A hidden field's password variation (0x80) lacks a bit of the visible one (0x90), so it
		// switches to visible.
		if ((type & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
			owner.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			owner.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// The caret is moved to the end after the input type changes.
		owner.passwordEdit.setSelection(owner.passwordEdit.getText().toString()
				.trim().length());
	}
}
