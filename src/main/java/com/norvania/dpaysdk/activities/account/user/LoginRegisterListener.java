/*
 * Click handler that shows a new RegisterPage, built on the login page's activity, through the
 * login page's controller.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class LoginRegisterListener implements View.OnClickListener {
	/*package*/ final LoginPage owner;

	LoginRegisterListener(LoginPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.getController().showPage(new RegisterPage(owner.getActivity()));
	}
}
