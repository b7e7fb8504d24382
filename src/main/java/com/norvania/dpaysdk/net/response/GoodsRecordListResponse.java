/*
 * Parses a paged purchase-record reply together with a total count. Each "list" element is one
 * flat JSON object, split into a DPayGoodsDetails and a DPayGoodsCategory that are joined in a
 * DPayGoodsRecordItem.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayGoodsCategory;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.entity.DPayGoodsRecordItem;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录列表
 */
public class GoodsRecordListResponse extends BaseResponse {

    /** 交易记录列表 */
    private ArrayList<DPayGoodsRecordItem> records;

    int total;

    public GoodsRecordListResponse(ResponsePacket packet) {
        super(packet);
    }

    /**
     * Returns the raw ArrayList type; its elements are DPayGoodsRecordItem.
     */
    public final ArrayList getGoodsRecordList() {
        return records;
    }

    @Override
    final void parseBody(String content) {
        // Created before the result check: a non-SUCCESS reply with a body yields an empty list,
        // while an empty body leaves it null.
        records = new ArrayList<DPayGoodsRecordItem>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                total = JsonUtils.optInt(json, "total", 0);
                JSONArray array = json.getJSONArray("list");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayGoodsRecordItem item = new DPayGoodsRecordItem();
                    // The nested goods and category objects are new for each element, so no two
                    // records share them.
                    item.goods = new DPayGoodsDetails();
                    item.goods.goodsId = JsonUtils.optInt(itemJson, "pid", 0);
                    item.goods.goodsName = JsonUtils.optString(itemJson, "pname", "");
                    item.goods.goodsCount = JsonUtils.optInt(itemJson, "ptype", 0);
                    item.goods.detailUrl = JsonUtils.optString(itemJson, "image", "");
                    item.goods.price = JsonUtils.optFloat(itemJson, "prices", 0f);
                    // Falls back to -1 rather than 0, so an absent discount can be told apart from
                    // a zero one.
                    item.goods.discountPrice = JsonUtils.optFloat(itemJson, "special", -1f);

                    item.goods.goodsIcon = JsonUtils.optString(itemJson, "punit", "");
                    item.goods.goodsType = JsonUtils.optInt(itemJson, "num", 0);
                    item.goods.validDays = JsonUtils.optInt(itemJson, "plocalhost", 0);

                    item.goods.remark = JsonUtils.optString(itemJson, "pdesc", "");
                    // Any non-zero "isavailable" counts as enabled; for example, 2 gives true. A
                    // value of 0 or a missing key gives false.
                    item.goods.enabled = JsonUtils.optInt(itemJson, "isavailable", 0) != 0;

                    item.category = new DPayGoodsCategory();
                    item.category.categoryId = JsonUtils.optInt(itemJson, "pcid", 0);
                    item.category.categoryName = JsonUtils.optString(itemJson, "pcname", "");

                    records.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
