/*
 * Request keyed only by a user id: action 16 and a single integer "uin" added before BasePacket's
 * toJsonString runs.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按用户uin发起的请求包
 */
public class UinRequest extends BasePacket {

    /** 用户id */
    private int uin;

    public UinRequest(int uin) {
        this.uin = uin;
        this.action = 16;
    }

    @Override
    protected final String toJsonString(JSONObject content) {
        try {
            content.put("uin", uin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(content);
    }
}
