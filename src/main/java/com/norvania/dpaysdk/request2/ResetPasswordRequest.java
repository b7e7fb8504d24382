/*
 * Request that adds uname and email to the JSON built by BasePacket.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码请求包
 */
public class ResetPasswordRequest extends BasePacket {

    /** 用户账户 */
    private String userName;

    /** 邮箱 */
    private String email;

    public ResetPasswordRequest(String userName, String email) {
        this.userName = userName;
        this.email = email;
        this.action = 17;
    }

    @Override
    protected final String toJsonString(JSONObject content) {
        try {
            // Callers pass one of the two as null, and put with null removes that key. For
            // ResetPasswordRequest(name, null) the JSON holds uname only.
            content.put("uname", userName);
            content.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(content);
    }
}
