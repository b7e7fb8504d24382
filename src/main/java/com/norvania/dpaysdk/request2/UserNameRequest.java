/*
 * Carries no fields; its action code is all that sets it apart.
 */
package com.norvania.dpaysdk.request2;

public class UserNameRequest extends BasePacket {
    public UserNameRequest() {
        action = 19;
    }

}
