/*
 * Positive-button handler for the about dialog built in PageActivity.onCreateDialog; it dismisses
 * the dialog whichever button was pressed.
 */
package com.norvania.dpaysdk.page;

import android.content.DialogInterface;

final class AboutDialogDismissListener implements DialogInterface.OnClickListener {
    final PageActivity activity;

    AboutDialogDismissListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
