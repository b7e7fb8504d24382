/*
 * Opens the user-center activity with the payment login action when the login prompt is answered.
 * The button pressed is not checked, so every button wired to this listener opens it.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvania.dpaysdk.activities.DPayUserCenterPages;

/**
 * 提示未登录的用户需要登录的对话框的操作监听器
 */
final class LoginPromptListener implements DialogInterface.OnClickListener {
	final GoodsDetailPage detailPage;

	LoginPromptListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(detailPage.getActivity(),
				DPayUserCenterPages.class);
		i.setAction("com.norvania.dpaysdk.LoginActivity.action_payment");
		detailPage.getActivity().startActivity(i);
	}
}
