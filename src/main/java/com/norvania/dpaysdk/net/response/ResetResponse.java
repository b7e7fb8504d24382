/*
 * Response built from a packet with no body fields of its own.
 */
package com.norvania.dpaysdk.net.response;

public class ResetResponse extends BaseResponse {

	public ResetResponse(ResponsePacket response) {
        super(response);
    }

}
