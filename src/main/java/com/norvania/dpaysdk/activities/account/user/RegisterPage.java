/*
 * Builds and validates the registration form. createView wires the username input to a text
 * watcher and a clear button, the password input to a visibility toggle, and the register and
 * agreement buttons to their listeners. Each onShow enqueues the username task, which is created
 * once and reused. validateInput leaves the trimmed username and password in package fields, and
 * saveUserInfo copies a successful RegisterResponse into the session user. The agreement is shown
 * as dialog 1001, whose web view content comes from a separate policy task.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.activities.account.ShakeFormPage;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.net.response.RegisterResponse;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.utils.InputValidator;
import com.norvania.dpaysdk.utils.JniUtils;

/**
 * Both callbacks are built during field initialisation, with this page as owner and as fragment.
 */
public class RegisterPage extends ShakeFormPage {
	/*package*/ PageFragmentCallback registerCallback = new RegisterCallback(
			this, this);
	private PageFragmentCallback usernameCallback = new UsernameFetchCallback(
			this, this);
	/*package*/ EditText usernameEdit;
	/*package*/ EditText passwordEdit;
	private ImageView passwordVisibleButton;
	/*package*/ Button registerButton;
	/*package*/ ImageView clearButton;

	/*package*/ String username, password;
	/*package*/ PageTask registerTask;
	private PageTask usernameTask;
	private TextWatcher usernameWatcher = new ClearVisibilityWatcher(this);
	/*package*/ WebView policyWebView;
	private PageFragmentCallback policyCallback = new PolicyUrlCallback(this,
			this);

	public RegisterPage(PageActivity activity) {
		super(activity);
	}

	private Button agreementButton;

	/*package*/ void saveUserInfo(RegisterResponse response) {
		// Copies the server response into the session user. The username comes from the value
		// validated in validateInput, not from the response.
		final UserSession session = UserSession.getInstance();
		session.setUserName(username);
		final DPayUser user = session.getUser();
		user.userName = username;
		user.id = response.getUin();
		user.email = response.getEmail();
		// estate is the value the user center compares with 1 to choose its mail button label.
		user.estate = response.getEstatus();
		user.officialBalance = response.getOfficePresent();
		user.balance = response.getPresentTotal();
		// the encrypted password is saved for the login form
		byte[] encryptData = JniUtils.encrypt(passwordEdit.getText().toString()
				.trim().getBytes());
		// The password is re-read from the input and trimmed again rather than taken from the
		// password field; the encrypted bytes are Base64-encoded without line breaks before
		// saving.
		UserSession.savePassword(
				Base64.encodeToString(encryptData, Base64.NO_WRAP));
	}

	/*package*/ void showPolicyDialog() {
		showDialogById(1001);
	}

	@Override
	public final Dialog createDialog(int id, Bundle args) {
		switch (id) {
		case 1001: {
			// registration agreement
			final View policyDialog = getActivity().getLayoutInflater()
					.inflate(ResourceUtils.getLayout("dpay_dialog_policy"), null);
			// Each build looks up its own web view and gives it the client, so the page loads into
			// the dialog being built.
			policyWebView = (WebView) policyDialog
					.findViewById(ResourceUtils.getId("dpay_webview"));
			// setup webView
			policyWebView.setWebViewClient(new PolicyWebViewClient(this));
			// load webpage
			new PageTask(policyCallback).enqueue(false);
			// The policy task was created fresh for this build and not registered with addTask.
			// The inflated layout holding its web view becomes the dialog body under the agreement
			// title key.
			return createAlertDialog("dpay_registration_agreement",
					policyDialog);
		}
		default:
			return null;
		}
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(ResourceUtils.getLayout("dpay_regist"), null);
		// username input
		usernameEdit = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_user"));
		usernameEdit.addTextChangedListener(usernameWatcher);
		clearButton = (ImageView) root.findViewById(ResourceUtils.getId("dpay_iv_account_clear"));
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		// password input
		passwordEdit = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_password"));
		// click password visible button
		passwordVisibleButton = (ImageView) root
				.findViewById(ResourceUtils.getId("dpay_iv_password_visible"));
		passwordVisibleButton.setOnClickListener(new PasswordToggleClickListener(
				this));
		// submit button
		registerButton = (Button) root
				.findViewById(ResourceUtils.getId("dpay_btn_agree_and_regist"));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		// agreement button
		agreementButton = (Button) root
				.findViewById(ResourceUtils.getId("dpay_btn_registration_agreement"));
		// Sets the underline flag on the agreement button's text paint; setFlags replaces any
		// paint flags set before.
		agreementButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementButton.setOnClickListener(new PolicyClickListener(this));

		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_tv_regist");
	}

	@Override
	public final void onShow() {
		super.onShow();
		// The task is created and registered on the first show only; later shows re-enqueue the
		// same task.
		if (usernameTask == null) {
			usernameTask = new PageTask(usernameCallback);
			addTask(usernameTask);
		}
		usernameTask.enqueue(false);
	}

	/**
	 * Returns true only when both fields pass. The password is read only after the username
	 * passes, so after a username error the password field keeps its previous value.
	 */
	protected final boolean validateInput() {
		boolean result = false;
		username = usernameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			shakeAndShowError(usernameEdit, "dpay_user_is_null_error");
		} else if (!InputValidator.isValidUsername(username)) {
			shakeAndShowError(usernameEdit, "dpay_user_format_error");
		} else {
			password = passwordEdit.getText().toString().trim();
			int length = password.length();
			// Passwords must be 6 to 16 characters after trimming: 5 or 17 fail with the
			// requirements message, while an empty one shows the same null-error key as an empty
			// username.
			if (TextUtils.isEmpty(password)) {
				shakeAndShowError(passwordEdit, "dpay_user_is_null_error");
			} else if (length < 6 || length > 16) {
				shakeAndShowError(passwordEdit, "dpay_password_not_meet_requirements");
			} else {
				result = true;
			}
		}
		return result;
	}
}
