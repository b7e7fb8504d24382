/*
 * Collects the username for password retrieval and hands it to RetrievePasswordCallback through
 * the package field username. The submit view is built once in createSubtitleView with
 * RetrieveClickListener. createView binds the input, and onShow focuses it. createView must run
 * before onShow or validateInput, since both use userEdit.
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

/**
 * Asks for a username to start password retrieval. Submission is gated by validateInput.
 */
public class RetrievePasswordPage extends ShakeFormPage {
	/*package*/ PageFragmentCallback submitCallback = new RetrievePasswordCallback(
			this, this);
	private EditText userEdit;
	/*package*/ String username;
	/*package*/ PageTask submitTask;

	public RetrievePasswordPage(PageActivity activity) {
		super(activity);
	}

	/*package*/ View submitView;
	
	@Override
	public final View createSubtitleView(LayoutInflater inflater) {
		// Cached after the first inflation, so later subtitle builds return the same button and
		// listener.
		if (submitView == null) {
			submitView = inflater.inflate(ResourceUtils.getLayout("dpay_btn_submit"), null);
			submitView.setOnClickListener(new RetrieveClickListener(this));
		}
		return submitView; 
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(
				ResourceUtils.getLayout("dpay_retrieve_password"), null);
		userEdit = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_user"));
		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_tv_retrieve_password");
	}

	@Override
	public final void onShow() {
		super.onShow();
		userEdit.requestFocus();
	}

	/**
	 * Input is trimmed before the check, so input of only spaces counts as empty and shakes the
	 * field with the hint message; username is written even when the check fails.
	 */
	protected final boolean validateInput() {
		username = userEdit.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			shakeAndShowError(userEdit, "dpay_retrieve_password_hint");
			return false;
		}
		return true;
	}
}
