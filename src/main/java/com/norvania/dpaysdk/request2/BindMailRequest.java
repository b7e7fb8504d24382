/*
 * Request that adds uname, upwd and email to the JSON built by BasePacket.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMailRequest extends BasePacket {

	private String username;
	private String password;
	private String email;

	public BindMailRequest(String account, String pwd, String emailAddress) {
		username = account;
		password = pwd;
		email = emailAddress;
		action = 20;
	}

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            // A null field drops its key, since org.json removes the mapping when put gets null.
            json.put("uname", username);
            json.put("upwd", password);
            json.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }

}
