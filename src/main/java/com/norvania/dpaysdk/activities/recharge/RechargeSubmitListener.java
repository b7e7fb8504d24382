/*
 * Submit handler for RechargePage. validateInput first stores the parsed amount in the page's
 * order, so the task sends that amount. A failed validation leaves the button enabled.
 */
package com.norvania.dpaysdk.activities.recharge;

import android.view.View;

import com.norvania.dpaysdk.page.PageTask;

final class RechargeSubmitListener implements View.OnClickListener {
	/*package*/ final RechargePage owner;

	RechargeSubmitListener(RechargePage owner) {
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
