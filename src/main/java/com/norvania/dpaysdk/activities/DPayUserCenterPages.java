package com.norvania.dpaysdk.activities;

import android.os.Bundle;

import com.norvania.dpaysdk.activities.account.user.UserCenterPage;
import com.norvania.dpaysdk.page.PageActivity;

/**
 * 用户中心
 */
public class DPayUserCenterPages extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageController.showPage(new UserCenterPage(this));
	}
}
