/*
 * Task callback for the mall page that fetches goods categories from FeedbackApi, stores them on
 * the owner page and asks the page to show them, or reports an error string key when the result
 * code fails.
 */
package com.norvania.dpaysdk.activities.shopping;

import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.GoodsCategoriesResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class CategoryLoadCallback extends PageFragmentCallback {

	final ShoppingMallPage owner;

	CategoryLoadCallback(ShoppingMallPage owner, PageFragment pageFragment) {
		super(pageFragment);
		this.owner = owner;
	}

	@Override
	public final Object fetchResult() {
		return FeedbackApi.getCategories();
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		// After an error that was already reported, categories stay unchanged.
		if (!handled) {
			GoodsCategoriesResponse response = (GoodsCategoriesResponse) result;
			// Only SUCCESS stores the list; any other result code reports the error key, and the
			// owner's categories stay as they were.
			if (response.getResultCode() == ResultCode.SUCCESS) {
				owner.categories = response.getCategories();
				ShoppingMallPage.showCategories(owner);
			} else {
				owner.reportError("dpay_get_category_error");
			}
		}
	}
}
