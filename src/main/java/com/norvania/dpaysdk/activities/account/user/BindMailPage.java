/*
 * Form for binding a mail address, made of a subtitle submit button and a body with mail and
 * password fields. onRestore turns the activity's starting intent action into a mode number, and
 * validateInput checks the fields and stores the trimmed mail and password in package fields.
 * submitTask and submitCallback are package-visible, so a listener or callback in this package can
 * share one request task. The callback is built with this page, so it can read the stored mail,
 * password and mode.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.os.Bundle;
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
import com.norvania.dpaysdk.utils.InputValidator;

public class BindMailPage extends ShakeFormPage {
	private EditText mailInput;
	private EditText passwordInput;
	String mail;
	String password;
	int mode;
	View submitButton;
	PageTask submitTask;
	PageFragmentCallback submitCallback = new BindMailCallback(this, this);

	public BindMailPage(PageActivity activity) {
		super(activity);
	}

	@Override
	public final View createSubtitleView(LayoutInflater inflater) {
		// The button is inflated only on the first call and then reused, so later calls return the
		// same view with one listener attached.
		if (submitButton == null) {
			submitButton = inflater.inflate(
					ResourceUtils.getLayout("dpay_btn_submit"), null);
			submitButton.setOnClickListener(new BindMailSubmitListener(this));
		}
		return submitButton;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		// The field references are replaced each time the body is inflated, so validateInput
		// always reads the most recently created inputs.
		View view = inflater.inflate(
				ResourceUtils.getLayout("dpay_bind_mail"), null);
		mailInput = (EditText) view.findViewById(ResourceUtils
				.getId("dpay_bind_new_mail"));
		passwordInput = (EditText) view.findViewById(ResourceUtils
				.getId("dpay_et_password"));
		return view;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_tv_bind_mail");
	}

	@Override
	public final void onRestore(Bundle savedInstanceState) {
		super.onRestore(savedInstanceState);
		String startAction = getActivity().getIntent().getAction();
		// mode is reset on every restore, so an unknown or null action leaves 0. Because equals is
		// called on the literal, a null action is safe. For example, the recharge action gives 2
		// and the third-partner action gives 3.
		mode = 0;
		if ("com.norvania.dpaysdk.LoginActivity.action_payment"
				.equals(startAction))
			mode = 1;
		else if ("com.norvania.dpaysdk.LoginActivity.third_partner"
				.equals(startAction))
			mode = 3;
		else if ("com.norvania.dpaysdk.LoginActivity.action_recharge"
				.equals(startAction))
			mode = 2;
	}

	/**
	 * Checks run in order and stop at the first failure: empty mail, mail format, then empty
	 * password. Values are trimmed first, so "  " counts as empty. password is assigned only after
	 * the mail passes, so a failed mail check leaves the previous password in the field.
	 */
	protected final boolean validateInput() {
		mail = mailInput.getText().toString().trim();
		if (TextUtils.isEmpty(mail)) {
			shakeAndShowError(mailInput, "dpay_is_null_error");
			return false;
		}
		if (!InputValidator.isValidEmail(mail)) {
			shakeAndShowError(mailInput, "dpay_mail_format_error");
			return false;
		}
		password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			shakeAndShowError(passwordInput, "dpay_is_null_error");
			return false;
		}
		return true;
	}
}
