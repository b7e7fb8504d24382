/*
 * Builds the action 12 body: an order id created from the session, a null extra, and a plist array
 * with pid and num for each DPayGoods entry. getOrderId returns the same id that goes into the
 * body.
 */
package com.norvania.dpaysdk.request2;

import com.norvania.dpaysdk.entity.DPayGoods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitPacket extends BasePacket {

    private String extra;
    private ArrayList goodsList;
    private String orderId;

    public OrderSubmitPacket(ArrayList goodsList){
        this.goodsList = goodsList;
        // Because extra is null, put leaves the extra key out of the body.
        extra = null;
        // Fixed at construction, so getOrderId gives the same value before or after toBytes.
        orderId = session.createOrderId();

        action = 12;
    }

    @Override
    protected final String toJsonString(JSONObject json){
        try {
            json.put("order_id", orderId);
            json.put("extra", extra);


            JSONArray array = new JSONArray();

            ArrayList<DPayGoods> arrGoods = goodsList;
            DPayGoods item = null;
            JSONObject info = null;
            for(int i = 0; i < arrGoods.size();++i){
                item = arrGoods.get(i);
                info = new JSONObject();
                info.put("pid", item.goodsId);
                info.put("num", item.goodsType);

                array.put(info);
            }
            json.put("plist", array);

        }catch(JSONException e){
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }

    public final String getOrderId(){
        return orderId;
    }
}
