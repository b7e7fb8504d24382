/*
 * Form page for changing the logged-in user's password. createSubtitleView builds one submit
 * button wired to ModifyPasswordClickListener. That listener calls validateInput, which leaves the
 * trimmed old and new passwords in package fields that ModifyPasswordCallback reads when the task
 * runs. createView must run before validateInput, since it binds both inputs.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvania.dpaysdk.activities.account.ShakeFormPage;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;

public class ModifyPasswordPage extends ShakeFormPage {
	private EditText oldPasswordInput, newPasswordInput;
	/*package*/ PageTask submitTask;
	/*package*/ String oldPassword, newPassword;

	public ModifyPasswordPage(PageActivity activity) {
		super(activity);
	}

	/*package*/ PageFragmentCallback submitCallback = new ModifyPasswordCallback(this, this);
	/*package*/ View submitView;
	
	@Override
	public final View createSubtitleView(LayoutInflater inflater) {
		// Inflated only once and cached, so repeated subtitle builds return the same view, which
		// the callback later re-enables.
		if (submitView == null) {
			submitView = inflater.inflate(ResourceUtils.getLayout("dpay_btn_submit"), null);
			submitView.setOnClickListener(new ModifyPasswordClickListener(this));
		}
		return submitView; 
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(ResourceUtils.getLayout("dpay_modify_password"),
				null);
		oldPasswordInput = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_old_password"));
		newPasswordInput = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_new_password"));
		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_modify_password");
	}

	protected final boolean validateInput() {
		boolean result = false;
		oldPassword = oldPasswordInput.getText().toString().trim();
		if (TextUtils.isEmpty(oldPassword)) {
			shakeAndShowError(oldPasswordInput, "dpay_is_null_error");
		} else {
			newPassword = newPasswordInput.getText().toString().trim();
			if (TextUtils.isEmpty(newPassword)) {
				shakeAndShowError(newPasswordInput, "dpay_is_null_error");
			} else if (newPassword.length() < 7 || newPassword.length() > 15) {
				shakeAndShowError(newPasswordInput, "dpay_password_not_meet_requirements");
			} else {
				result = true;
			}
		}
		return result;
	}
}
