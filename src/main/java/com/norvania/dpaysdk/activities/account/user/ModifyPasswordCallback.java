package com.norvania.dpaysdk.activities.account.user;

import android.text.TextUtils;
import android.util.Base64;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.ModifyPasswordResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.utils.JniUtils;

/**
 * Sends the old and new password for the current user name. On success it refreshes the saved
 * password, if one is saved, and returns to the user center.
 */
final class ModifyPasswordCallback extends PageFragmentCallback {
	/*package*/ final ModifyPasswordPage owner;

	ModifyPasswordCallback(ModifyPasswordPage owner, PageFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public final Object fetchResult() {
		return AccountApi.modifyPassword(DPayManager.getUserName(), owner.oldPassword,
				owner.newPassword);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		if (!handled) {
			final ModifyPasswordResponse response = (ModifyPasswordResponse) result;
			if (response.getResultCode() == ResultCode.SUCCESS) {
				owner.reportSuccess("dpay_modify_password_successed");
				// success
				if (!TextUtils.isEmpty(UserSession.getSavedPassword())) {
					byte[] encryptData = JniUtils.encrypt(owner.newPassword
							.getBytes());
					UserSession.savePassword(
							Base64.encodeToString(encryptData, Base64.NO_WRAP));
				}
				// notify page ready
				owner.notifyPageReady();
				// go back user center page
				owner.getController().showPage(
						new UserCenterPage(owner.getActivity()));
			} else {
				owner.reportError(response.getResultCode().message);
			}
		}
		// Runs after every response, including handled ones, re-enabling the submit button.
		owner.submitView.setEnabled(true);
	}
}
