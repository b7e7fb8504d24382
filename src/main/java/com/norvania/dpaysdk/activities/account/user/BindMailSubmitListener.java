/*
 * Submit click handler for BindMailPage. When the page's input validates, it disables the clicked
 * view and runs the page's submit task, whose work comes from the page's submitCallback. If
 * validation fails, the view stays enabled.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

final class BindMailSubmitListener implements View.OnClickListener {
	/*package*/ final BindMailPage owner;

	BindMailSubmitListener(BindMailPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The view is disabled only when validation passes. The task is built and registered once,
		// then re-enqueued on later clicks.
		if (owner.validateInput()) {
			view.setEnabled(false);
			if (owner.submitTask == null) {
				owner.submitTask = new PageTask(owner.submitCallback);
				owner.addTask(owner.submitTask);
			}
			owner.submitTask.enqueue(false);
		}
	}
}
