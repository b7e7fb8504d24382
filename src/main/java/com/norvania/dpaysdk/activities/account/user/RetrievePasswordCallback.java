/*
 * Callback run by RetrievePasswordPage's task. fetchResult sends the page's username to
 * AccountApi.resetPassword in one of two argument slots. onResponse reports the result on the page
 * and re-enables its submit view.
 */
package com.norvania.dpaysdk.activities.account.user;

import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.ResetResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.utils.InputValidator;

/**
 * Requests a password reset for the username entered on the page.
 */
final class RetrievePasswordCallback extends PageFragmentCallback {
	final RetrievePasswordPage owner;

	RetrievePasswordCallback(RetrievePasswordPage page, PageFragment pageFragment) {
		super(pageFragment);
		owner = page;
	}

	@Override
	public final Object fetchResult() {
		// A value in mail form goes into the second request slot, and anything else goes into the
		// first.
		return InputValidator.isValidEmail(owner.username) ? AccountApi
				.resetPassword(null, owner.username) : AccountApi
				.resetPassword(owner.username, null);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		if (!handled) {
			ResetResponse response = (ResetResponse) result;
			if (response.getResultCode() == ResultCode.SUCCESS) {
				owner.reportSuccess("dpay_retrieve_password_successed");
				// The page is marked ready only after a successful reset.
				owner.notifyPageReady();
			} else {
				// The text passed is the ResultCode's message field, unchanged.
				owner.reportError(response.getResultCode().message);
			}
		}
		// The submit view is re-enabled on every path, but only if it exists.
		if (owner.submitView != null) {
			owner.submitView.setEnabled(true);
		}
	}
}
