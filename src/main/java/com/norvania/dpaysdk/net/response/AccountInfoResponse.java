/*
 * Decodes the account-summary reply into a user id and six float totals. BaseResponse's
 * constructor decodes the packet and calls parseBody before this constructor's own body runs, so
 * the getters only read values that are already stored.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户账户信息
 */
public class AccountInfoResponse extends BaseResponse {

    /**
     * These fields have no initializers, so values parseBody writes during super(packet) are kept.
     * Adding "= 0" to any of them would reset it after parsing.
     */
    private int uin;

    private float consumeTotal;

    private float rechargeTotal;

    private float presentTotal;

    private float officePresent;

    private float officeConsume;

    private float officeRecharge;

    public AccountInfoResponse(ResponsePacket packet) {
        super(packet);
    }

    public final float getConsumeTotal() {
        return consumeTotal;
    }

    @Override
    final void parseBody(String content) {
        try {
            // Only a SUCCESS reply is read. Any other result leaves every total at 0, which is
            // also the fallback passed for each missing key.
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                uin = JsonUtils.optInt(json, "uin", 0);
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

    public final float getRechargeTotal() {
        return rechargeTotal;
    }

    public final float getPresentTotal() {
        return presentTotal;
    }

    public final float getOfficePresent() {
        return officePresent;
    }

    public final float getOfficeConsume() {
        return officeConsume;
    }

    public final float getOfficeRecharge() {
        return officeRecharge;
    }
}
