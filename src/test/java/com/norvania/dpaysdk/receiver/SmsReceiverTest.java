/*
 * Broadcasts a two-part SMS_RECEIVED intent built from a hex PDU and checks that the dialog the
 * SDK shows has the sender, without country code, as its title and the joined body as its message.
 */
package com.norvania.dpaysdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.norvania.dpaysdk.StandIn;
import com.norvania.dpaysdk.stubserver.PaymentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

	@Test
	public void incomingSmsShowsDialogTitledWithSenderWithoutCountryCode() throws Exception {
		PaymentServer server = StandIn.start();
		// 3GPP SMS-DELIVER from +8613800138000 saying "hi", sent as two parts
		String hex = "00" + "04" + "0D91683108108300F0" + "0000" + "52215101234500" + "02E834";
		// Each pair of hex digits is parsed in base 16 into one byte, so the array is half the
		// string's length.
		byte[] pdu = new byte[hex.length() / 2];
		for (int i = 0; i < pdu.length; i++)
			pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The same PDU is sent twice as the two parts, so a body of "hi" arrives joined as "hihi".
		intent.putExtra("pdus", new Object[] {pdu, pdu});
		intent.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idling the main looper delivers the broadcast and runs the receiver, which shows the
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13800138000", shadowOf(dialog).getTitle().toString());
		assertEquals("hihi", shadowOf(dialog).getMessage().toString());
		server.stop();
	}
}
