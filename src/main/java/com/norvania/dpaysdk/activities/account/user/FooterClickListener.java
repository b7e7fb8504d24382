/*
 * Handles the footer click on the registration-success page by branching on its actionType. Values
 * 1 to 3 close the page. Any other value, such as 0, signals readiness and opens a new
 * UserCenterPage.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final RegisterSucceededPage owner;

	FooterClickListener(RegisterSucceededPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		switch (owner.actionType) {
		// Started for payment, recharge or a third partner
		case 1:
		case 2:
		case 3:
			owner.close();
			break;
		default:
			owner.notifyPageReady();
			owner.getController().showPage(new UserCenterPage(owner.getActivity()));
		}
	}
}
