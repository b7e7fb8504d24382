package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

/**
 * Validates the retrieve form and then submits it.
 */
final class RetrieveClickListener implements View.OnClickListener {
	final RetrievePasswordPage owner;

	RetrieveClickListener(RetrievePasswordPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.validateInput())
			return;
		// The view is disabled before the request; RetrievePasswordCallback re-enables it when the
		// response arrives.
		v.setEnabled(false);
		// The task is created and registered once; later taps re-enqueue it.
		if (owner.submitTask == null) {
			owner.submitTask = new PageTask(owner.submitCallback);
			owner.addTask(owner.submitTask);
		}
		owner.submitTask.enqueue(false, new Object[0]);
	}
}
