/*
 * Builds the action 26 body with the same ptype, pcid, page and limit keys as ProductListPacket,
 * but the caller chooses the limit. A null productType leaves ptype out of the body.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSearchPacket extends BasePacket {
	private String productType;
	private int categoryId;
	private int page;
	private int limit;
	
	public ProductSearchPacket(String productType,int categoryId,int page,int limit){
		this.productType = productType;
		this.categoryId = categoryId;
		this.page = page;
		this.limit = limit;
		action = 26;
	}

	@Override
    protected final String toJsonString(JSONObject json){
        try {
        	json.put("ptype", productType);
            json.put("pcid", categoryId);
            json.put("page", page);
            json.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
