/*
 * Parses a paged category reply into a total count and one DPayGoodsCategory per "list" element,
 * in array order.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayGoodsCategory;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品分类列表
 */
public class GoodsCategoriesResponse extends BaseResponse {

    /** 当前商品分类列表 */
    private ArrayList<DPayGoodsCategory> categories;

    int total;

    public GoodsCategoriesResponse(ResponsePacket packet) {
        super(packet);
    }

    /**
     * Returns the raw ArrayList type; its elements are DPayGoodsCategory.
     */
    public final ArrayList getCategories() {
        return categories;
    }

    @Override
    final void parseBody(String content) {
        // Created before the result check, so a non-SUCCESS reply with a body yields an empty
        // list. A reply whose body is empty never reaches here, and the list stays null.
        categories = new ArrayList<DPayGoodsCategory>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                total = JsonUtils.optInt(json, "total", 0);
                // A missing "list" or a non-object element throws JSONException. Entries added
                // before the failure remain, and total may already be set.
                JSONArray array = json.getJSONArray("list");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayGoodsCategory category = new DPayGoodsCategory();
                    category.categoryId = JsonUtils.optInt(itemJson, "pcid", 0);
                    category.categoryName = JsonUtils.optString(itemJson, "pcname", "");
                    category.categoryIcon = JsonUtils.optString(itemJson, "pcimage", "");
                    category.categoryDesc = JsonUtils.optString(itemJson, "pcdesc", "");

                    categories.add(category);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
