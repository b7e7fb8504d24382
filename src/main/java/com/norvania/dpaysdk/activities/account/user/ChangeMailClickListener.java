/*
 * Submits the change-mail form. When validateInput passes, it disables the clicked view and
 * enqueues the owner's single PageTask, which is built and registered on the first click and
 * reused after that.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

final class ChangeMailClickListener implements View.OnClickListener {
	/*package*/ final ChangeMailPage owner;

	ChangeMailClickListener(ChangeMailPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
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
