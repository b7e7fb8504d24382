/*
 * Builds the action 29 body: an order id taken from the session, the host's extra string, the
 * total amount as a float, and a plist array with one object per goods entry carrying pid, num,
 * name, price, unit and special_price read from DPayGoods.
 */
package com.norvania.dpaysdk.request2;

import com.norvania.dpaysdk.entity.DPayGoods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderPacket extends BasePacket {

	/**
	 * Raw list that toJsonString reads as DPayGoods; an element of any other type fails there with
	 * ClassCastException.
	 */
	private ArrayList goodsList;
    private float productAmount;
    private String orderId;
    private String extra;

    /**
     * An order of goods the host prices itself; its result codes (29001, 29007) count from its
     * action, as OrderSubmitPacket's do from 12.
     */
    public CreateOrderPacket(ArrayList goodsList, float amount, String extra){
        this.goodsList = goodsList;
        productAmount = amount;
        this.extra = extra;
        // Created once here, so the id is fixed for this packet and every call to toBytes sends
        // the same one.
        orderId = session.createOrderId();

        action = 29;
    }

	@Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("order_id", orderId);
            json.put("extra", extra);
            json.put("product_amount", productAmount);
            
            JSONArray array = new JSONArray();
            
            ArrayList<DPayGoods> arr = goodsList;
            DPayGoods item = null;
            JSONObject info = null;
            // An empty list still sends an empty plist array; a null list throws
            // NullPointerException, which the JSONException handler does not catch.
            for(int i = 0; i < arr.size();++i){
            	item = arr.get(i);
            	info = new JSONObject();
            	info.put("pid", item.goodsId);
            	info.put("num", item.goodsType);
            	info.put("name", item.goodsName);
            	info.put("price", item.price);
            	info.put("unit", item.goodsIcon);
            	info.put("special_price", item.discountPrice);
            	
            	array.put(info);
            }
            json.put("plist", array);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }

}
