/*
 * Reply read only for its result code; it keeps the no-op parseBody.
 */
package com.norvania.dpaysdk.net.response;

/**
 * 无响应体解析的响应包
 */
public class EmptyResponse extends BaseResponse {
    public EmptyResponse(ResponsePacket packet) {
        super(packet);
    }
}
