/*
 * Parses the reply to a purchase submission. On SUCCESS it reads the amount, user id, status, an
 * extra string, six account totals and a "pinfo" goods list. On GOODS_NOT_EXIST or GOODS_PURCHASED
 * it reads only the failing goods id. The order id is supplied by the caller, not the reply.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayGoods;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单验证
 */
public class PurchaseResponse extends BaseResponse {

    private float amount;

    private ArrayList<DPayGoods> goodsList;

    private int uin;

    private int status;

    private String extra;

    /**
     * The only field that parseBody never touches.
     */
    private String orderId;

    private String errorPid;

    private float consumeTotal;

    private float rechargeTotal;

    private float presentTotal;

    private float officePresent;

    private float officeConsume;

    private float officeRecharge;

    public PurchaseResponse(ResponsePacket packet, String orderId) {
        super(packet);
        // Must follow super(packet), since parsing has already finished by then. This is the only
        // way the order id enters the object.
        this.orderId = orderId;
    }

    public final int getStatus() {
        return status;
    }

    @Override
    final void parseBody(String content) {
        // Created before the result check: a non-SUCCESS reply with a body yields an empty list,
        // while an empty body leaves it null.
        goodsList = new ArrayList<DPayGoods>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                amount = JsonUtils.optFloat(json, "amount", 0f);
                uin = JsonUtils.optInt(json, "uin", 0);
                status = JsonUtils.optInt(json, "status", 0);
                consumeTotal = JsonUtils.optFloat(json, "consume_total", 0f);
                rechargeTotal = JsonUtils.optFloat(json, "recharge_total", 0f);
                presentTotal = JsonUtils.optFloat(json, "present_total", 0f);
                officePresent = JsonUtils.optFloat(json, "office_present", 0f);
                officeConsume = JsonUtils.optFloat(json, "office_consume", 0f);
                officeRecharge = JsonUtils.optFloat(json, "office_recharge", 0f);
                extra = JsonUtils.optString(json, "extra", "");

                // Read last, so a missing "pinfo" throws only after the scalar fields and totals
                // are stored.
                JSONArray array = json.getJSONArray("pinfo");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayGoods goods = new DPayGoods();
                    goods.goodsId = JsonUtils.optInt(itemJson, "pid", 0);
                    goods.goodsType = JsonUtils.optInt(itemJson, "num", 0);

                    goodsList.add(goods);
                }
            } else if (header.result == ResultCode.GOODS_NOT_EXIST
                    || header.result == ResultCode.GOODS_PURCHASED) {
                // The error body is JSON as well. Only "error_pid" is read, kept as a string, and
                // every other field stays at its default.
                JSONObject json = new JSONObject(content);
                errorPid = JsonUtils.optString(json, "error_pid", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final float getConsumeTotal() {
        return consumeTotal;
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

    /**
     * Non-null only after a GOODS_NOT_EXIST or GOODS_PURCHASED reply whose body parsed; null in
     * every other case.
     */
    public final String getErrorPid() {
        return errorPid;
    }
}
