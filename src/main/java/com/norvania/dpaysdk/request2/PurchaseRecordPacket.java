/*
 * Adds uin and pid to the common fields; both are private ints that nothing in this class assigns,
 * so they are sent as 0.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRecordPacket extends BasePacket {
	
	private int uin;
	private int pid;

    @Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("uin", uin);
            json.put("pid", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
