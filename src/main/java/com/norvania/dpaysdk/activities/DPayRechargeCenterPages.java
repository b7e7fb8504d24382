/*
 * Activity that opens on a RechargePage, passed to the pageController it inherits from
 * PageActivity. The page is given no amount here.
 */
package com.norvania.dpaysdk.activities;

import android.os.Bundle;

import com.norvania.dpaysdk.activities.recharge.RechargePage;
import com.norvania.dpaysdk.page.PageActivity;

/**
 * 充值中心
 */
public class DPayRechargeCenterPages extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageController.showPage(new RechargePage(this));
	}
}
