/*
 * Builds the action 14 body, which lists records by pid, type, page and limit.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordListPacket extends BasePacket {
	private String pid;
	private int type;
	private int page;
	private int limit;

	/**
	 * The defaults are type 1, page 1, limit 1 and a null pid, and put leaves the null pid out of
	 * the body.
	 */
	public RecordListPacket() {
		type = 1;
		page = 1;
		limit = 1;
		action = 14;
	}

	public RecordListPacket(String pid, int type, int page, int limit) {
		// Chains to the no-argument constructor so that action is set to 14 before the given
		// values replace the defaults.
		this();
		this.pid = pid;
		this.type = type;
		this.page = page;
		this.limit = limit;
	}

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("pid", pid);
            json.put("type", type);
            json.put("page", page);
            json.put("limit", limit);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
