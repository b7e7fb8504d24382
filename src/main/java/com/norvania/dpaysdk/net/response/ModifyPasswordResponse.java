/*
 * Typed reply for the password change call, passing the packet straight to BaseResponse.
 */
package com.norvania.dpaysdk.net.response;

/**
 * Adds no body fields; only what BaseResponse handles is available.
 */
public class ModifyPasswordResponse extends BaseResponse {

	public ModifyPasswordResponse(ResponsePacket response) {
        super(response);
    }
	
}
