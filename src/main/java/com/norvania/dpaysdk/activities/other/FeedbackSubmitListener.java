/*
 * Submit handler for FeedbackPage. It disables the button and enqueues the page's submit task,
 * creating and registering that task on the first click.
 */
package com.norvania.dpaysdk.activities.other;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

final class FeedbackSubmitListener implements View.OnClickListener {
	/*package*/ final FeedbackPage owner;

	FeedbackSubmitListener(FeedbackPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The input is read before enqueuing, so the task sends the text that was on screen when
		// the user tapped.
		owner.readInput();
		view.setEnabled(false);
		if (owner.submitTask == null) {
			owner.submitTask = new PageTask(owner.submitCallback);
			owner.addTask(owner.submitTask);
		}
		owner.submitTask.enqueue(false);
	}
}
