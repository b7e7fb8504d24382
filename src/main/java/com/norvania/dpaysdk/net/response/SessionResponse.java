/*
 * Reads a session id from a successful response, or a replacement public key when the header
 * reports an invalid public key.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionResponse extends BaseResponse {
	
	String sessionId;
	String publicKey;
	
	public SessionResponse(ResponsePacket response){
		super(response);
	}
	
	public final String getSessionId(){
		return this.sessionId;
	}

	/**
	 * The branches are exclusive: success leaves publicKey null and an invalid-key result leaves
	 * sessionId null. Keys are lowercase sessionid and publickey; other codes or an unparsable
	 * body set neither.
	 */
	@Override
	final void parseBody(String content) {
        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);
                this.sessionId = JsonUtils.optString(json, "sessionid", "");
            } else if (header.result == ResultCode.INVALIDATE_PUBLIC_KEY) {
                JSONObject json = new JSONObject(content);
                this.publicKey = JsonUtils.optString(json, "publickey", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
	public final String getPublicKey() {
        return this.publicKey;
    }
	
}
