/*
 * Sends the same bind-mail request as the bind flow, using the logged-in user name and the
 * ChangeMailPage owner's password and mail, then applies the reply. On success it stores the new
 * mail in the session user and marks the page ready. On failure it shows the server's result
 * message.
 */
package com.norvania.dpaysdk.activities.account.user;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.BindMailResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class ChangeMailCallback extends PageFragmentCallback {
	/*package*/ final ChangeMailPage owner;

	ChangeMailCallback(ChangeMailPage owner, PageFragment fragment) {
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
				// There is no mode switch here: after success the change-mail page stays shown
				// instead of closing or opening the user center.
				owner.notifyPageReady();
			} else {
				// else, report error
				owner.reportError(response.getResultCode().message);
			}
		}
		// Re-enabled whether the request succeeded or failed.
		if (owner.submitButton != null) {
			owner.submitButton.setEnabled(true);
		}
	}
}
