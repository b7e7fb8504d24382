/*
 * Login request with action 3. toJsonString adds "uname" and "upwd", then defers to BasePacket's
 * toJsonString.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏账号登录请求包
 */
public class LoginRequest extends BasePacket {

    /** 用户账户 */
    private String userName;

    /** 用户密码 */
    private String password;

    public LoginRequest(String userName, String password) {
        this.userName = userName;
        this.password = password;
        this.action = 3;
    }

    @Override
    protected final String toJsonString(JSONObject content) {
        try {
            content.put("uname", userName);
            content.put("upwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still called if a put failed, with whatever keys were added.
        return super.toJsonString(content);
    }
}
