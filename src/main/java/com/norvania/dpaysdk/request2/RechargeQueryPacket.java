/*
 * Adds recharge_number and urecharge_id to the common fields; both are strings that stay null
 * unless assigned, and JSONObject.put omits any key whose value is null.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeQueryPacket extends BasePacket {
	
	private String rechargeNumber;
	private String rechargeId;

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("recharge_number", rechargeNumber);
            json.put("urecharge_id", rechargeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }

}
