/*
 * Requests one page of products for action 9, filtered by a type string and a category id, with
 * the page size fixed at 20.
 */
package com.norvania.dpaysdk.request2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListPacket extends BasePacket {
	private String productType;
	private int categoryId;
	private int page;
	private int limit;
	
	public ProductListPacket(String productType,int categoryId,int page){
		this.productType = productType;
		this.categoryId = categoryId;
		this.page = page;
		// Unlike ProductSearchPacket, which takes its limit from the caller, this class always
		// asks for 20 items.
		limit = 20;
		action = 9;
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
