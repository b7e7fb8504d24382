/*
 * Dismiss handler for a detail page dialog: any button, whatever its which value, calls the page's
 * dismissDialog.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final GoodsDetailPage detailPage;

	DialogDismissListener(GoodsDetailPage detailPage) {
		this.detailPage = detailPage;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		detailPage.dismissDialog();
	}
}
