package com.norvania.dpaysdk.net.response;

/**
 * Adds no body fields; only what BaseResponse handles is available.
 */
public class ExitResponse extends BaseResponse {

	public ExitResponse(ResponsePacket response) {
        super(response);
    }
	
}
