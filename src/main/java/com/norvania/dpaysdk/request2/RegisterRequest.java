/*
 * Registration request that sends "uname" and "upwd", then defers to BasePacket's toJsonString.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账户注册请求包
 */
public class RegisterRequest extends BasePacket {

    /** 用户名 */
    private String userName;
    /** 用户密码 */
    private String password;

    public RegisterRequest(String userName, String password) {
        this.userName = userName;
        this.password = password;
        // Action 2 sets it apart from login, which sends the same two keys under action 3.
        this.action = 2;
    }

    @Override
    protected final String toJsonString(JSONObject content) {
        try {
            content.put("uname", userName);
            content.put("upwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(content);
    }
}
