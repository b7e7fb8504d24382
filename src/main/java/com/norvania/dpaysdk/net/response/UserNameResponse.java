/*
 * Extracts a user name from the JSON body of a successful response.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameResponse extends BaseResponse {

	public UserNameResponse(ResponsePacket response) {
        super(response);
    }

    String uname;

    public final String getUname() {
		return this.uname;
	}
	
	/**
	 * Only a SUCCESS header is parsed, under key uname; any other result or an unparsable body
	 * leaves getUname returning null.
	 */
	@Override
	final void parseBody(String content) {
		try {
			if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);
                this.uname = JsonUtils.optString(json, "uname", "");
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
