/*
 * Feedback page. createView inflates the two text fields, and createSubtitleView makes the submit
 * button once, with a FeedbackSubmitListener. On a tap, the listener calls readInput to copy the
 * trimmed field text into content and contact, then enqueues submitTask. FeedbackCallback reads
 * those two fields when it fetches, and re-enables submitView when the response arrives.
 */
package com.norvania.dpaysdk.activities.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;

/**
 * 意见反馈: sends the content and the contact; the server judges the content's length.
 */
public class FeedbackPage extends PageFragment {
	private EditText contentInput, contactInput;
	/*package*/ String content, contact;
	/*package*/ PageTask submitTask;
	/*package*/ PageFragmentCallback submitCallback = new FeedbackCallback(this, this);
	/*package*/ View submitView;

	public FeedbackPage(PageActivity activity) {
		super(activity);
	}

	@Override
	public final View createSubtitleView(LayoutInflater inflater) {
		// Cached, so later calls return the same button. That keeps FeedbackCallback re-enabling
		// the button that is actually on screen.
		if (submitView == null) {
			submitView = inflater.inflate(ResourceUtils.getLayout("dpay_btn_submit"), null);
			submitView.setOnClickListener(new FeedbackSubmitListener(this));
		}
		return submitView;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		final View root = inflater.inflate(ResourceUtils.getLayout("dpay_feedback"), null);
		contentInput = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_feedback_content"));
		contactInput = (EditText) root.findViewById(ResourceUtils.getId("dpay_et_feedback_contact"));
		return root;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_feedback");
	}

	/*package*/ final void readInput() {
		// Trimming removes surrounding whitespace, so a field containing only spaces gives an
		// empty string.
		content = contentInput.getText().toString().trim();
		contact = contactInput.getText().toString().trim();
	}
}
