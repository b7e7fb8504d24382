/*
 * Activity that opens on UserCenterPage when DPayManager reports a nonzero user id and on
 * LoginPage otherwise. The choice is made once, when the activity is created.
 */
package com.norvania.dpaysdk.activities;

import android.os.Bundle;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.activities.account.user.LoginPage;
import com.norvania.dpaysdk.activities.account.user.UserCenterPage;
import com.norvania.dpaysdk.page.PageActivity;

/**
 * 用户中心
 */
public class DPayUserCenterPages extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the first page is shown before the stack resumes, so it can't turn to the login page itself
		pageController.showPage(DPayManager.isLoggedIn() ? new UserCenterPage(this) : new LoginPage(this));
	}
}
