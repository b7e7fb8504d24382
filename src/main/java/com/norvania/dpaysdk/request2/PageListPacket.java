/*
 * Requests page 1 with a limit of 0 for action 8; no code here changes these fields, so every
 * instance sends these defaults.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class PageListPacket extends BasePacket {
	private int page;
	private int limit;

	public PageListPacket() {
		page = 1; //默认拿第一页
		limit = 0;
		action = 8;
	}
	
	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
