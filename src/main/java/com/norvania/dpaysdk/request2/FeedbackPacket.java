/*
 * Builds the action 15 body: the user number, the feedback text and a contact string, added after
 * the common fields. A null content or contact is left out, because JSONObject.put drops the key
 * when the value is null.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPacket extends BasePacket {
	private String content;
	private int uin;
	private String contact;

	public FeedbackPacket(int uin, String content, String contact) {
		this.uin = uin;
		this.content = content;
		this.contact = contact;
		this.action = 15;
	}

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("uin", uin);
            json.put("content", content);
            json.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
