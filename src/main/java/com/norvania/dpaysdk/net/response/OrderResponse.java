/*
 * Parses an order reply into one DPayGoodsOrder whose goodsList holds a DPayGoods (id and count)
 * for each "plist" element.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayGoods;
import com.norvania.dpaysdk.entity.DPayGoodsOrder;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class OrderResponse extends BaseResponse {

    /** 订单 */
    private DPayGoodsOrder order;

    @Override
    final void parseBody(String content) {
        // The order and its list are made before the result check, so any non-empty body yields a
        // non-null order. Without SUCCESS, it keeps whatever DPayGoodsOrder starts with.
        order = new DPayGoodsOrder();
        order.goodsList = new ArrayList<DPayGoods>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                order.orderId = JsonUtils.optString(json, "order_id", "");
                // Status and pay type fall back to -1, not 0, when absent.
                order.orderStatus = JsonUtils.optInt(json, "status", -1);
                order.totalPrice = JsonUtils.optFloat(json, "amount", 0f);
                // Set from the "plist" length, so it always equals the number of goods added
                // below. A missing "plist" throws here, after id, status and amount are set.
                order.goodsNum = json.getJSONArray("plist").length();
                order.payType = JsonUtils.optInt(json, "paytype", -1);

                JSONArray array = json.getJSONArray("plist");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayGoods goods = new DPayGoods();
                    goods.goodsId = JsonUtils.optInt(itemJson, "pid", 0);
                    goods.goodsType = JsonUtils.optInt(itemJson, "num", 0);

                    order.goodsList.add(goods);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected OrderResponse(ResponsePacket packet) {
        super(packet);
    }
}
