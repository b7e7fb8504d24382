/*
 * Callback for FeedbackPage's submit task. It sends the content and contact that the page read
 * through FeedbackApi.feedback, then reports the result and re-enables the submit button.
 */
package com.norvania.dpaysdk.activities.other;

import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.EmptyResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class FeedbackCallback extends PageFragmentCallback {
	/*package*/ final FeedbackPage owner;

	FeedbackCallback(FeedbackPage owner, PageFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public final Object fetchResult() {
		return FeedbackApi.feedback(owner.content, owner.contact);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		final EmptyResponse response = (EmptyResponse) result;
		// Success is reported even when handled is true; only the error report depends on handled.
		if (response.getResultCode() == ResultCode.SUCCESS) {
			owner.reportSuccess("dpay_feedback_successed");
		} else if (!handled) {
			owner.reportError(response.getResultCode().message);
		}
		// Relies on createSubtitleView having created submitView before the task ran.
		owner.submitView.setEnabled(true);
	}
}
