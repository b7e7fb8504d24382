package com.norvania.dpaysdk.activities.shopping;

import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.GoodsCategoriesResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class CategoryLoadCallback extends PageFragmentCallback {

	final ShoppingMallPage page3;

	CategoryLoadCallback(ShoppingMallPage page3, PageFragment pageFragment) {
		super(pageFragment);
		this.page3 = page3;
	}

	@Override
	public final Object fetchResult() {
		GoodsCategoriesResponse response = FeedbackApi.getCategories();
		return response;
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		// After an error that was already reported, categories stay unchanged.
		if (!handled) {
			GoodsCategoriesResponse response = (GoodsCategoriesResponse) result;
			if (response.getResultCode() == ResultCode.SUCCESS) {
				page3.categories = response.getCategories();
				ShoppingMallPage.showCategories(page3);
			} else {
				// The argument is a string resource key, not the message text itself.
				page3.reportError("dpay_get_category_error");
			}
		}
	}
}
