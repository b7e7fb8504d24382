/*
 * Click handler that disables the retrieve button, so further taps are ignored, and then shows a
 * new RetrievePasswordPage through the owner's controller.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class LoginRetrieveListener implements View.OnClickListener {
	/*package*/ final LoginPage owner;

	LoginRetrieveListener(LoginPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// set retrieve button
		owner.retrieveButton.setEnabled(false);
		owner.getController().showPage(new RetrievePasswordPage(owner.getActivity()));
	}
}
