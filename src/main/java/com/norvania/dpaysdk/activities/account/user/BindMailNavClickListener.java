/*
 * Click handler on the registration-success page that signals the page is ready, then shows a new
 * BindMailPage through the owner's controller.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class BindMailNavClickListener implements View.OnClickListener {
	final RegisterSucceededPage owner;

	BindMailNavClickListener(RegisterSucceededPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		owner.notifyPageReady();
		owner.getController().showPage(new BindMailPage(owner.getActivity()));
	}
}
