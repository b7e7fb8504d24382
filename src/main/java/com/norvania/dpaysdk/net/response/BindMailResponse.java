/*
 * Typed reply for the bind-mail call, passing the packet straight to BaseResponse.
 */
package com.norvania.dpaysdk.net.response;

/**
 * Adds no body fields; only what BaseResponse handles is available.
 */
public class BindMailResponse extends BaseResponse {

	public BindMailResponse(ResponsePacket response) {
		super(response);
	}

}
