/*
 * Sends action 13 with the given ids joined into one comma-separated pid string.
 */
package com.norvania.dpaysdk.request2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsIdsPacket extends BasePacket {

	private String pidList;

	public GoodsIdsPacket(ArrayList idLst) {
		// The first element seeds the string, so an empty list throws IndexOutOfBoundsException;
		// ids 3, 7 and 9 become "3,7,9".
		pidList = String.valueOf(idLst.get(0));
		int len = idLst.size();
		for (int i = 1; i < len; i++) {
			pidList += "," + idLst.get(i);
		}

		action = 13;
	}

	@Override
	protected final String toJsonString(JSONObject json){
        try {
            json.put("pid", pidList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toJsonString(json);
    }
}
