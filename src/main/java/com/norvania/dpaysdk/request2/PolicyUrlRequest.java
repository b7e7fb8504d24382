/*
 * Adds no fields; only the action code set here identifies it.
 */
package com.norvania.dpaysdk.request2;

public class PolicyUrlRequest extends BasePacket {
    public PolicyUrlRequest() {
        action = 27;
    }
}
