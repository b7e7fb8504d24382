/*
 * Holds a reference to the owning UserCenterPage so a row click can reach it. It keeps no state of
 * its own.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

/**
 * Delegates to UserCenterPage's recharge helper.
 */
final class RechargeRowClickListener implements View.OnClickListener {
	final UserCenterPage owner;

	RechargeRowClickListener(UserCenterPage page) {
		owner = page;
	}

	@Override
	public final void onClick(View v) {
		owner.showRecharge();
	}
}
