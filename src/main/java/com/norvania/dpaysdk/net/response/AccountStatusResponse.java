/*
 * Decodes the account-status reply into an integer status plus six float totals. parseBody fills
 * them while the BaseResponse constructor runs.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户当前账户状态信息
 */
public class AccountStatusResponse extends BaseResponse {

    /** 账户状态 */
    private int status;

    private float consumeTotal;

    private float rechargeTotal;

    private float presentTotal;

    private float officePresent;

    private float officeConsume;

    private float officeRecharge;

    @Override
    final void parseBody(String content) {
        try {
            // A non-SUCCESS result skips parsing, so status and all totals stay 0. That is the
            // same value passed as the fallback for a missing key.
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                status = JsonUtils.optInt(json, "status", 0);
                consumeTotal = JsonUtils.optFloat(json, "consume_total", 0f);
                rechargeTotal = JsonUtils.optFloat(json, "recharge_total", 0f);
                presentTotal = JsonUtils.optFloat(json, "present_total", 0f);
                officePresent = JsonUtils.optFloat(json, "office_present", 0f);
                officeConsume = JsonUtils.optFloat(json, "office_consume", 0f);
                officeRecharge = JsonUtils.optFloat(json, "office_recharge", 0f);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Protected, so only this package or subclasses create it. All parsing happens inside the
     * super call.
     */
    protected AccountStatusResponse(ResponsePacket packet) {
        super(packet);
    }
}
