/*
 * Page shown after registration, with a back button and a bind-mail shortcut, each handled by its
 * own listener that takes this page. onRestore turns the launching intent's action into
 * actionType. Payment maps to 1, recharge to 2, third partner to 3, and anything else, including
 * no action, to 0.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;

public class RegisterSucceededPage extends PageFragment {
	/*package*/ int actionType;

	public RegisterSucceededPage(PageActivity activity) {
		super(activity);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(ResourceUtils.getLayout("dpay_regist_succeeded"),
				null);
		root.findViewById(ResourceUtils.getId("dpay_btn_back_again"))
				.setOnClickListener(new FooterClickListener(this));
		root.findViewById(ResourceUtils.getId("dpay_btn_immediately_bind_mail"))
				.setOnClickListener(new BindMailNavClickListener(this));
		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_regist_successed");
	}

	@Override
	public final void onRestore(Bundle state) {
		super.onRestore(state);
		final PageActivity activity = getActivity();
		final String actionName = activity.getIntent().getAction();
		// Reset on every restore so an unmatched action leaves 0; equals is called on the
		// constants, so a null action does not throw.
		actionType = 0;
		if ("com.norvania.dpaysdk.LoginActivity.action_payment".equals(actionName)) {
			actionType = 1;
		} else if ("com.norvania.dpaysdk.LoginActivity.third_partner".equals(actionName)) {
			actionType = 3;
		} else if ("com.norvania.dpaysdk.LoginActivity.action_recharge".equals(actionName)) {
			actionType = 2;
		}
	}
}
