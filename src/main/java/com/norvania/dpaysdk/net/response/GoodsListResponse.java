/*
 * Parses a goods-list reply into one DPayGoodsDetails per "list" element, keeping the reply's
 * total count alongside.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品列表
 */
public class GoodsListResponse extends BaseResponse {

    /** 详情列表 */
    ArrayList<DPayGoodsDetails> goodsDetails;

    int total;

    public GoodsListResponse(ResponsePacket packet) {
        super(packet);
    }

    /**
     * Returns the raw ArrayList type; its elements are DPayGoodsDetails.
     */
    public final ArrayList getGoodsList() {
        return goodsDetails;
    }

    @Override
    final void parseBody(String content) {
        // Allocated before the result check: a non-SUCCESS reply with a body gives an empty list,
        // while an empty body leaves it null.
        goodsDetails = new ArrayList<DPayGoodsDetails>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                total = JsonUtils.optInt(json, "total", 0);
                // A missing "list" throws JSONException after total is stored, leaving the list
                // empty.
                JSONArray array = json.getJSONArray("list");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayGoodsDetails details = new DPayGoodsDetails();
                    // Each field is read from the key beside it, and the key often differs from
                    // the field name (goodsCount from "ptype", validDays from "plocalhost"). Match
                    // edits against the server key, not the field name.
                    details.goodsId = JsonUtils.optInt(itemJson, "pid", 0);
                    details.goodsName = JsonUtils.optString(itemJson, "pname", "");
                    details.goodsCount = JsonUtils.optInt(itemJson, "ptype", 0);

                    details.goodsStatus = JsonUtils.optInt(itemJson, "pcid", 0);
                    details.description = JsonUtils.optString(itemJson, "pcname", "");
                    details.detailUrl = JsonUtils.optString(itemJson, "pimage", "");
                    details.remark = JsonUtils.optString(itemJson, "pdesc", "");

                    // Both prices fall back to 0 here. The record and special-offer lists instead
                    // use -1 for a missing "special" discount.
                    details.price = JsonUtils.optFloat(itemJson, "price", 0f);
                    details.discountPrice = JsonUtils.optFloat(itemJson, "ppromotionprice", 0f);

                    details.goodsIcon = JsonUtils.optString(itemJson, "puint", "");
                    details.validDays = JsonUtils.optInt(itemJson, "plocalhost", 0);

                    goodsDetails.add(details);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
