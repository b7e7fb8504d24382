/*
 * Holds an application's description and its virtual-currency settings, built either from explicit
 * values or from a JSON string, and turned back into JSON by toJsonString. The JSON constructor
 * reads each field through JsonUtils with an empty-string or zero default, while the value
 * constructor stores whatever it is given, nulls included. Only some fields have getters; the
 * icons, currency type and proportion are reachable only through toJsonString.
 */
package com.norvania.dpaysdk.entity;

import android.text.TextUtils;

import com.norvania.dpaysdk.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DPayAppDetail {
	private int appId; // 应用id
	private String appName; // 应用名称
	private String versionName; // 版本号
	private String smallIcon; // 应用icon小图标
	private String bigIcon; // 应用icon大图标
	private String appCopyRight; // 应用版权所有
	private int currencyType; // 货币类型
	private String currencyName; // 虚拟货币名称
	private String currencyUnit; // 虚拟货币单元
	private float currencyProportion;// 虚拟货币比例

    public DPayAppDetail(int appId, String appName, String versionName,
			String smallIcon, String bigIcon, String appCopyRight,
			int currencyType, String currencyName, String currencyUnit,
			float currencyProportion) {
		this.appId = appId;
		this.appName = appName;
		this.versionName = versionName;
		this.appCopyRight = appCopyRight;
		this.smallIcon = smallIcon;
		this.bigIcon = bigIcon;
		this.currencyType = currencyType;
		this.currencyName = currencyName;
		this.currencyUnit = currencyUnit;
		this.currencyProportion = currencyProportion;
	}

    /**
     * A null or empty string, or one that does not parse as a JSON object, leaves every field at
     * its Java default: null strings and zero numbers, not the empty-string defaults the parsed
     * path supplies.
     */
    public DPayAppDetail(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                this.appId = JsonUtils.optInt(json, "appId", 0);
                this.appName = JsonUtils.optString(json, "appName", "");
                this.versionName = JsonUtils.optString(json, "versionName", "");
                this.smallIcon = JsonUtils.optString(json, "smallIcon", "");
                this.bigIcon = JsonUtils.optString(json, "bigIcon", "");
                this.appCopyRight = JsonUtils.optString(json, "appCopyRight", "");
                this.currencyType = JsonUtils.optInt(json, "currencyType", 0);
                this.currencyName = JsonUtils.optString(json, "currencyName", "");
                this.currencyUnit = JsonUtils.optString(json, "currencyUnit", "");
                this.currencyProportion = JsonUtils.optFloat(json, "currencyProportion", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string if any put throws, for example when currencyProportion is NaN or
     * infinite, since JSONObject rejects such numbers. A null string field is left out of the
     * output, because putting null removes the key.
     */
    public final String toJsonString() {
        String jsonString = "";
        JSONObject json = new JSONObject();
        try {
            json.put("appName", appName);
            json.put("versionName", versionName);
            json.put("smallIcon", smallIcon);
            json.put("bigIcon", bigIcon);
            json.put("appCopyRight", appCopyRight);
            json.put("currencyType", currencyType);
            json.put("currencyName", currencyName);
            json.put("currencyUnit", currencyUnit);
            json.put("currencyProportion", currencyProportion);
            jsonString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

	public final int getAppId() {
        return this.appId;
    }
	
	public final String getAppName() {
		return this.appName;
	}

    public final String getVersionName() {
        return this.versionName;
    }
	
	public final String getAppCopyRight() {
		return this.appCopyRight;
	}
	
	public final String getCurrencyName() {
		return this.currencyName;
	}

	public final String getCurrencyUnit() {
		return this.currencyUnit;
	}
}
