/*
 * Activity that opens on a ShoppingMallPage, passed to the pageController it inherits from
 * PageActivity, as its first page.
 */
package com.norvania.dpaysdk.activities;

import android.os.Bundle;

import com.norvania.dpaysdk.activities.shopping.ShoppingMallPage;
import com.norvania.dpaysdk.page.PageActivity;

/**
 * 商品商城
 */
public class DPayShoppingMallPages extends PageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageController.showPage(new ShoppingMallPage(this));
	}
}
