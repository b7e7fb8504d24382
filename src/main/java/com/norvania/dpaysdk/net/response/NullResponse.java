/*
 * Reply read only for its result code; nothing past the header is parsed.
 */
package com.norvania.dpaysdk.net.response;

public class NullResponse extends BaseResponse {

    protected NullResponse(ResponsePacket packet) {
        super(packet);
    }
}
