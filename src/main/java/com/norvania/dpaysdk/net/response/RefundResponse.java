package com.norvania.dpaysdk.net.response;

/**
 * Adds no body fields; only what BaseResponse handles is available.
 */
public class RefundResponse extends BaseResponse {

	public RefundResponse(ResponsePacket response) {
        super(response);
    }

}
