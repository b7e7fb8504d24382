/*
 * Response that, when its header reports success, reads a pay status and an extra string from the
 * JSON body.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayStatusResponse extends BaseResponse {

	private int payStatus;
    private String extra;

    /**
     * Keys are lowercase paystatus and extra. Any other result code leaves payStatus at 0 and
     * extra null, and a body that is not a JSON object only prints a stack trace.
     */
    @Override
	final void parseBody(String content) {
		try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);
                payStatus = JsonUtils.optInt(json, "paystatus", 0);
                extra = JsonUtils.optString(json, "extra", "");
            }
        } catch (JSONException e) {
			e.printStackTrace();
        }
	}

    protected PayStatusResponse(ResponsePacket packet) {
        super(packet);
    }

}
