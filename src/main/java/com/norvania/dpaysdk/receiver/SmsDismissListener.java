/*
 * Button handler for the SMS alert dialog that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.norvania.dpaysdk.receiver;

import android.content.DialogInterface;

final class SmsDismissListener implements DialogInterface.OnClickListener {

    final SmsReceiver receiver;

    SmsDismissListener(SmsReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
