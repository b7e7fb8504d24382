/*
 * Activity that opens on a FeedbackPage, passed to the pageController it inherits from
 * PageActivity.
 */
package com.norvania.dpaysdk.activities;

import android.os.Bundle;

import com.norvania.dpaysdk.activities.other.FeedbackPage;
import com.norvania.dpaysdk.page.PageActivity;

/**
 * 问题反馈
 */
public class DPayOtherPages extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageController.showPage(new FeedbackPage(this));
	}
}
