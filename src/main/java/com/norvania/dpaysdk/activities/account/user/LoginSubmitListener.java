/*
 * Click handler for the login button: once validateInput passes, it disables the button and starts
 * the login, and LoginCallback re-enables it when the response arrives.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class LoginSubmitListener implements View.OnClickListener {
	/*package*/ final LoginPage owner;

	LoginSubmitListener(LoginPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// 执行登录
		if (owner.validateInput()) {
			owner.loginButton.setEnabled(false);
			LoginPage.startLogin(owner);
		}
	}
}
