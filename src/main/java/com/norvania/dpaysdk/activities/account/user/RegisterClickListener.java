/*
 * Click handler for RegisterPage's register button. Once validateInput passes, it disables the
 * button and enqueues the page's registerTask, whose work comes from registerCallback.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

/**
 * Validates the register form, then submits it.
 */
final class RegisterClickListener implements View.OnClickListener {
	final RegisterPage owner;

	RegisterClickListener(RegisterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View view) {
		// When validation fails the method returns before disabling anything, so the user can
		// correct the form and tap again.
		if (!owner.validateInput()) {
			return;
		}
		// The button is disabled before the request so that repeat taps cannot queue it twice.
		view.setEnabled(false);
		// The task is created and registered once; later taps re-enqueue the same task.
		if (owner.registerTask == null) {
			owner.registerTask = new PageTask(owner.registerCallback);
			owner.addTask(owner.registerTask);
		}
		owner.registerTask.enqueue(false, new Object[0]);
	}
}
