/*
 * Parses a paged message reply into DPayMessage objects. Each element's "mes_id", "mes_title" and
 * "mes_content" map to code, message and detail.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayMessage;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class MessageListResponse extends BaseResponse {

    /** 消息列表 */
    private ArrayList<DPayMessage> messages;

    int total;

    public MessageListResponse(ResponsePacket packet) {
        super(packet);
    }

    /**
     * Returns the raw ArrayList type; its elements are DPayMessage.
     */
    public final ArrayList getMessages() {
        return messages;
    }

    @Override
    final void parseBody(String content) {
        // Allocated before the result check: a non-SUCCESS reply with a body yields an empty list,
        // while an empty body leaves it null.
        messages = new ArrayList<DPayMessage>();

        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                total = JsonUtils.optInt(json, "total", 0);
                // A missing "list" or a non-object element throws JSONException. Messages added
                // before that remain.
                JSONArray array = json.getJSONArray("list");
                int length = array.length();
                for (int index = 0; index < length; index++) {
                    JSONObject itemJson = array.getJSONObject(index);

                    DPayMessage message = new DPayMessage();
                    message.code = JsonUtils.optInt(itemJson, "mes_id", 0);
                    message.message = JsonUtils.optString(itemJson, "mes_title", "");
                    message.detail = JsonUtils.optString(itemJson, "mes_content", "");

                    messages.add(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
