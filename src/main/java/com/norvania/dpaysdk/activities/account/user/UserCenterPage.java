/*
 * User center page: shows the logged-in user's name, balance and mail, and routes row clicks to
 * password change, recharge, mail binding and logout. onRestore redirects to LoginPage when nobody
 * is logged in. onShow refreshes the texts from DPayManager and the session user each time the
 * page appears. Logout shows the progress indicator and starts a LogoutPage with a LogoutCallback
 * for this page. clearTasks closes the page first while a user is still logged in.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.activities.account.ShakeFormPage;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.request.LogoutPage;

public class UserCenterPage extends PageFragment {
	private Button logoutButton, bindMailButton;
	private TextView usernameView, balanceView, mailView;

	public UserCenterPage(PageActivity activity) {
		super(activity);
	}

	/*package*/ void logout() {
		getProgress().show();
		new LogoutPage(new LogoutCallback(this)).start();
	}

	/*package*/ void showModifyPassword() {
		getController().showPage(new ModifyPasswordPage(getActivity()));
	}

	/*package*/ void showRecharge() {
		// Recharge opens a separate activity rather than a page shown through getController.
		getActivity().startActivity(new Intent(getActivity(), DPayRechargeCenterPages.class));
	}

	/*package*/ void showBindMail() {
		// bind a new mail if none is set, otherwise change it
		final ShakeFormPage page = TextUtils.isEmpty(UserSession.getInstance().getUser().email)
				? new BindMailPage(getActivity()) : new ChangeMailPage(getActivity());
		getController().showPage(page);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(ResourceUtils.getLayout("dpay_user_center"), null);
		// init views
		logoutButton = (Button) root.findViewById(ResourceUtils.getId("dpay_btn_logout"));
		bindMailButton = (Button) root.findViewById(ResourceUtils.getId("dpay_btn_user_bind_mail"));
		logoutButton.setOnClickListener(new LogoutButtonClickListener(this));
		root.findViewById(ResourceUtils.getId("dpay_rl_modify_password"))
				.setOnClickListener(new ModifyPasswordRowClickListener(this));
		root.findViewById(ResourceUtils.getId("dpay_rl_recharge"))
				.setOnClickListener(new RechargeRowClickListener(this));
		// set click listener
		root.findViewById(ResourceUtils.getId("dpay_rl_bind_mail"))
				.setOnClickListener(new BindMailRowClickListener(this));
		usernameView = (TextView) root.findViewById(ResourceUtils.getId("dpay_tv_username"));
		balanceView = (TextView) root.findViewById(ResourceUtils.getId("dpay_tv_balance"));
		mailView = (TextView) root.findViewById(ResourceUtils.getId("dpay_tv_mail"));
		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_user_center");
	}

	@Override
	public final void onRestore(Bundle state) {
		super.onRestore(state);
		// if current user isn't login
		if (!DPayManager.isLoggedIn()) {
			// notifyPageReady is called before switching pages, as the callbacks do when they
			// leave a page for another.
			notifyPageReady();
			getController().showPage(new LoginPage(getActivity()));
		}
	}

	@Override
	public final void onShow() {
		super.onShow();
		usernameView.setText(DPayManager.getUserName());
		// The balance format string takes the official balance first and the currency unit second,
		// and the result is parsed as HTML, so the resource may carry markup.
		balanceView.setText(Html.fromHtml((String.format(ResourceUtils.getString("dpay_user_balance"),
				UserSession.getInstance().getUser().officialBalance, DPayManager.getConfig().getCurrencyUnit()))));
		final DPayUser user = UserSession.getInstance().getUser();
		// With no email, both mail texts are left unchanged. With an email, the button reads
		// not-verified unless estate is 1, which switches it to the bound label.
		if(!TextUtils.isEmpty(user.email)){
			mailView.setText(user.email);
			bindMailButton.setText(ResourceUtils.getString("dpay_tv_has_not_verification"));
			if(user.estate == 1){
				bindMailButton.setText(ResourceUtils.getString("dpay_tv_has_bind_mail"));
			}
		}
	}

	@Override
	public final void clearTasks() {
		// While a user is logged in, the page closes itself before the base class clears its
		// tasks.
		if (DPayManager.isLoggedIn()) {
			close();
		}
		super.clearTasks();
	}
}
