/*
 * Typed reply for the logout call, passing the packet straight to BaseResponse unchanged.
 */
package com.norvania.dpaysdk.net.response;

/**
 * Adds no body fields; only what BaseResponse handles is available.
 */
public class LogoutResponse extends BaseResponse {

	public LogoutResponse(ResponsePacket response) {
        super(response);
    }

}
