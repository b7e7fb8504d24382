/*
 * Adds pid and num to the common fields; both are private ints that nothing in this class assigns,
 * so they are sent as 0.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCountPacket extends BasePacket {
	private int num;
	private int pid;

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("pid", pid);
            json.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }

}
