/*
 * Lets the keyboard submit the login form. An IME Done action, or an Enter key-down event, hides
 * the soft keyboard. If validateInput then passes, it disables the login button and starts the
 * login.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
	/*package*/ final LoginPage loginPage;
	
	LoginEditorActionListener(LoginPage loginPage) {
		this.loginPage = loginPage;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			InputMethodManager imm = (InputMethodManager) v
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					0);

			if (loginPage.validateInput()) {
				loginPage.loginButton.setEnabled(false);
				LoginPage.startLogin(loginPage);
				// True is returned only when a login starts, consuming the action; otherwise false
				// lets default editor handling run.
				return true;
			}
		}
		return false;
	}
}
