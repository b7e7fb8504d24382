/*
 * Click handler that empties the owner LoginPage's account input and leaves every other field as
 * it is.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class LoginClearListener implements View.OnClickListener {
	/*package*/ final LoginPage owner;
	
	LoginClearListener(LoginPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.accountInput.setText("");
	}
}
