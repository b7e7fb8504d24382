package com.norvania.dpaysdk.net.response;

/**
 * Adds no body fields; only what BaseResponse handles is available.
 */
public class CloseResponse extends BaseResponse {

	public CloseResponse(ResponsePacket response) {
		super(response);
	}

}
