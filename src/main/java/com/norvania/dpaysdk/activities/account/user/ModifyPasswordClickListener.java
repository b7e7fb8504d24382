/*
 * Submits the modify-password form. When validateInput passes, it disables the clicked view and
 * enqueues the page's single submit task, which is created and registered on the first click.
 * ModifyPasswordCallback re-enables submitView afterwards.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

final class ModifyPasswordClickListener implements View.OnClickListener {
	/*package*/ final ModifyPasswordPage owner;

	ModifyPasswordClickListener(ModifyPasswordPage owner) {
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
