/*
 * Adds order_id from the orderId field to the common fields; when the id is null, JSONObject.put
 * leaves the key out.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderQueryPacket extends BasePacket {
	private String orderId;
	
	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
