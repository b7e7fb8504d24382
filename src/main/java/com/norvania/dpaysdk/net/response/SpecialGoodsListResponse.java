/*
 * Parses a special-offer goods list plus a total count. Each "list" element becomes a
 * DPayGoodsDetails with id, name, image, price and discount price.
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
public class SpecialGoodsListResponse extends BaseResponse {

    /** 商品列表 */
    private ArrayList<DPayGoodsDetails> goodsDetails;

    int total;

    public SpecialGoodsListResponse(ResponsePacket packet) {
        super(packet);
    }

    /**
     * Returns the raw ArrayList type; its elements are DPayGoodsDetails.
     */
    public final ArrayList getSpecialGoodsList() {
        return goodsDetails;
    }

    @Override
    final void parseBody(String content) {
        // Created before the result check: a non-SUCCESS reply with a body yields an empty list,
        // while an empty body leaves it null.
        goodsDetails = new ArrayList<DPayGoodsDetails>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                total = JsonUtils.optInt(json, "total", 0);
                JSONArray array = json.getJSONArray("list");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayGoodsDetails details = new DPayGoodsDetails();
                    details.goodsId = JsonUtils.optInt(itemJson, "pid", 0);
                    details.goodsName = JsonUtils.optString(itemJson, "pname", "");
                    // Uses "image" and "prices", whereas the plain goods list reads "pimage" and
                    // "price".
                    details.detailUrl = JsonUtils.optString(itemJson, "image", "");

                    details.price = JsonUtils.optFloat(itemJson, "prices", 0f);
                    // -1 marks a missing discount, distinct from 0.
                    details.discountPrice = JsonUtils.optFloat(itemJson, "special", -1f);

                    goodsDetails.add(details);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
