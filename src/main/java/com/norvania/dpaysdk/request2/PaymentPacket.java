/*
 * Sends action 30 with the caller's mode and amount as plain ints after the common fields; the
 * values pass through unchanged, including zero or negative ones.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPacket extends BasePacket {
	private int mode;
	private int amount;

	public PaymentPacket(int mode, int amount) {
		this.mode = mode;
		this.amount = amount;
		action = 30;
	}

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("mode", mode);
            json.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
