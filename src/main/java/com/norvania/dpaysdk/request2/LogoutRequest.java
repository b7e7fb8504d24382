/*
 * Adds no fields; the action code set here is its only setting.
 */
package com.norvania.dpaysdk.request2;

public class LogoutRequest extends BasePacket {
    public LogoutRequest() {
        action = 28;
    }
}
