/*
 * Extracts a URL string from the JSON body of a successful response.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResponse extends BaseResponse {

	public UrlResponse(ResponsePacket response) {
        super(response);
    }

    private String url;

    public final String getUrl() {
		return this.url;
	}
	
	/**
	 * Only a SUCCESS header is parsed, under key url; any other result or an unparsable body
	 * leaves getUrl returning null.
	 */
	@Override
	final void parseBody(String content) {
		try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);
                this.url = JsonUtils.optString(json, "url", "");
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
