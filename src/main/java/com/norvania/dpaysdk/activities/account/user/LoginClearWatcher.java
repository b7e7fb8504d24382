/*
 * TextWatcher for LoginPage that shows or hides the page's clearButton after every change to the
 * text. Its before and after hooks do nothing.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LoginClearWatcher implements TextWatcher {
	/*package*/ final LoginPage loginPage;
	
	LoginClearWatcher(LoginPage loginPage) {
		this.loginPage = loginPage;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// The clear button is shown only while there is text. GONE also removes its space from the
		// layout.
		if (s.length() > 0) {
			// Runs for every change, including text set from code, so the button also follows
			// prefilled values.
			loginPage.clearButton.setVisibility(View.VISIBLE);
		} else {
			loginPage.clearButton.setVisibility(View.GONE);
		}
	}
}
