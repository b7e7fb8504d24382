/*
 * Dialog button handler that simply dismisses the dialog it is attached to, whichever button fired
 * the click.
 */
package com.norvania.dpaysdk.page;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final PageFragment page;

    DismissClickListener(PageFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
