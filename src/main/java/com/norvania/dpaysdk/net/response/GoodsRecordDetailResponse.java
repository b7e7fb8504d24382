/*
 * Parses one purchase-record reply into a user id and a DPayGoodsRecordDetail holding eight
 * integer values.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayGoodsRecordDetail;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个用户交易记录详情
 */
public class GoodsRecordDetailResponse extends BaseResponse {

    private DPayGoodsRecordDetail recordDetail;

    /** 用户id */
    private int uin;

    @Override
    final void parseBody(String content) {
        try {
            // Created outside the result check, so any reply with a non-empty body gets a record
            // object. It is zero-filled unless the result is SUCCESS.
            recordDetail = new DPayGoodsRecordDetail();
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                uin = JsonUtils.optInt(json, "uin", 0);

                recordDetail.pid = JsonUtils.optInt(json, "pid", 0);
                recordDetail.ptype = JsonUtils.optInt(json, "ptype", 0);
                recordDetail.buy = JsonUtils.optInt(json, "buy", 0);
                recordDetail.used = JsonUtils.optInt(json, "used", 0);
                recordDetail.balance = JsonUtils.optInt(json, "balance", 0);
                // Start time, expiry time and the "isavailable" flag are read as plain ints, each
                // 0 when absent.
                recordDetail.startTime = JsonUtils.optInt(json, "starttime", 0);
                recordDetail.expireTime = JsonUtils.optInt(json, "expiretime", 0);
                recordDetail.available = JsonUtils.optInt(json, "isavailable", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Protected constructor; all parsing runs inside super(packet).
     */
    protected GoodsRecordDetailResponse(ResponsePacket packet) {
        super(packet);
    }
}
