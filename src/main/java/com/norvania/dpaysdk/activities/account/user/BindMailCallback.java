/*
 * Runs the mail-binding request for the owning page and applies its outcome. fetchResult sends the
 * logged-in user name with the owner's password and mail. onResponse reports success or the
 * server's message, and on success writes the new mail into the session user. It then either
 * closes the page or moves on to the user center.
 */
package com.norvania.dpaysdk.activities.account.user;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.BindMailResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class BindMailCallback extends PageFragmentCallback {
	/*package*/ final BindMailPage owner;

	BindMailCallback(BindMailPage owner, PageFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public final Object fetchResult() {
		return AccountApi.bindMail(DPayManager.getUserName(), owner.password, owner.mail);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		if (!handled) {
			final BindMailResponse response = (BindMailResponse) result;
			if (response.getResultCode() == ResultCode.SUCCESS) {
				owner.reportSuccess("dpay_bind_mail_successed");
				// bind mail success
				UserSession.getInstance().getUser().email = owner.mail;
				// Modes 1, 2 and 3 end the flow by closing the page; any other mode, including 0,
				// marks the page ready and shows a new user center.
				switch (owner.mode) {
				case 1:
				case 2:
				case 3: {
					owner.close();
					break;
				}
				default: {
					// notify page ready
					owner.notifyPageReady();
					// show user center
					owner.getController().showPage(
							new UserCenterPage(owner.getActivity()));
					break;
				}
				}
			} else {
				// else, report error
				owner.reportError(response.getResultCode().message);
			}
		}
		// Runs on every response, including handled ones, so the button is never left disabled.
		if (owner.submitButton != null) {
			owner.submitButton.setEnabled(true);
		}
	}
}
