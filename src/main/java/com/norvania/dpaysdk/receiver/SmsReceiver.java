/*
 * Broadcast receiver that rebuilds the SMS messages carried in the intent's "pdus" extra, joins
 * their bodies in arrival order and shows them in a non-cancelable alert titled with the sender,
 * which only its confirm button closes.
 */
package com.norvania.dpaysdk.receiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.norvania.dpaysdk.resource.ResourceUtils;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            StringBuilder msgTextBuilder = new StringBuilder();
            StringBuilder senderBuilder = new StringBuilder();
            // Each PDU is one message part, so a long text split into several parts is rebuilt by
            // joining the bodies in array order.
            Object[] pdus = (Object[]) bundle.get("pdus");
            SmsMessage[] msgs = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }
            for (SmsMessage msg : msgs) {
                msgTextBuilder.append(msg.getDisplayMessageBody());
                String sender = msg.getDisplayOriginatingAddress();
                // Only the first message's sender is kept; the senders of later parts are ignored.
                if (senderBuilder.length() == 0)
                    senderBuilder.append(sender);
            }
            String msgText = msgTextBuilder.toString();
            String sender = senderBuilder.toString();
            // For example "+86123" becomes "123": the first three characters are cut from the
            // sender.
            if (sender.contains("+86"))
                sender = sender.substring(3);//去掉+86
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(sender)
                    .setMessage(msgText)
                    .setCancelable(false)
                    .setNegativeButton(ResourceUtils.getString("dpay_confirm"), new SmsDismissListener(this))
                    .create();
            dialog.show();
        }
    }
}
