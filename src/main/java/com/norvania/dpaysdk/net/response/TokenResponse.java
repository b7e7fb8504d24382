/*
 * Extracts a token string from the JSON body of a successful response.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenResponse extends BaseResponse {

	public TokenResponse(ResponsePacket response) {
        super(response);
    }

    private String token;

    public final String getToken() {
		return this.token;
	}
	
	/**
	 * Only a SUCCESS header is parsed, under key token; otherwise, or when the body is not a JSON
	 * object, getToken returns null.
	 */
	@Override
	final void parseBody(String content) {
		try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);
                this.token = JsonUtils.optString(json, "token", "");
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
