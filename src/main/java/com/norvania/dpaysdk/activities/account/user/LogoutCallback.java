/*
 * Logout callback for the user center page. It clears the stored session, dismisses the page's
 * progress dialog, reports success and closes the page, in that order.
 */
package com.norvania.dpaysdk.activities.account.user;

import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.listener.DPayLogoutListener;

final class LogoutCallback extends DPayLogoutListener {
	final UserCenterPage owner;

	LogoutCallback(UserCenterPage page) {
		owner = page;
	}

	@Override
	public final void onLogout() {
		UserSession.getInstance().clear();
		owner.getProgress().dismiss();
		owner.reportSuccess("dpay_logout_success");
		owner.close();
	}
}
