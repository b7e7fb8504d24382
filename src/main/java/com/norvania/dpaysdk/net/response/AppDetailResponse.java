/*
 * Turns the app-detail reply into a single DPayAppDetail. It reads ten keys from the body and
 * passes them, in constructor order, to one object that getAppDetail returns.
 */
package com.norvania.dpaysdk.net.response;

import com.norvania.dpaysdk.entity.DPayAppDetail;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取该应用的详细信息
 */
public class AppDetailResponse extends BaseResponse {

    /**
     * Stays null unless the result is SUCCESS and the decoded body is non-empty, valid JSON.
     * Callers must check for null.
     */
    private DPayAppDetail appDetail;

    public AppDetailResponse(ResponsePacket packet) {
        super(packet);
    }

    public final DPayAppDetail getAppDetail() {
        return appDetail;
    }

    @Override
    final void parseBody(String content) {
        try {
            if (header.result == ResultCode.SUCCESS) {
                JSONObject json = new JSONObject(content);

                // Each key is read with a passed fallback of 0 or an empty string, so a body
                // missing some keys still yields a full object.
                int appId = JsonUtils.optInt(json, "app_id", 0);
                String appName = JsonUtils.optString(json, "app_name", "");
                String versionName = JsonUtils.optString(json, "version_name", "");
                String smallIcon = JsonUtils.optString(json, "small_icon", "");
                String bigIcon = JsonUtils.optString(json, "big_icon", "");
                String appCopyRight = JsonUtils.optString(json, "app_copyright", "");
                int currencyType = JsonUtils.optInt(json, "currency_type", 0);
                String currencyName = JsonUtils.optString(json, "currency_name", "");
                String currencyUnit = JsonUtils.optString(json, "currency_unit", "");
                float currencyProportion = JsonUtils.optFloat(json, "currency_proportion", 0f);

                // Several adjacent arguments are Strings. A swapped pair would compile but
                // mislabel fields, so keep the constructor's parameter order.
                appDetail = new DPayAppDetail(appId, appName, versionName, smallIcon, bigIcon,
                    appCopyRight, currencyType, currencyName, currencyUnit, currencyProportion);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
