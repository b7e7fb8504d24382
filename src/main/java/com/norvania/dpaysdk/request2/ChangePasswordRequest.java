/*
 * Password-change request with action 5. toJsonString writes the three strings as "uname",
 * "oldpwd" and "newpwd", then BasePacket's toJsonString produces the text.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户密码请求包
 */
public class ChangePasswordRequest extends BasePacket {
    /** 用户账户 */
    private String userName;

    /** 用户原来的密码 */
    private String oldPassword;

    /** 用户新密码 */
    private String newPassword;

    public ChangePasswordRequest(String userName, String oldPassword, String newPassword) {
        this.userName = userName;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.action = 5;
    }

    @Override
    protected final String toJsonString(JSONObject content) {
        try {
            content.put("uname", userName);
            content.put("oldpwd", oldPassword);
            content.put("newpwd", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still reached if a put failed, with only the keys added so far.
        return super.toJsonString(content);
    }
}
