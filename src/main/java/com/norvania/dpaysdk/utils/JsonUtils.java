/*
 * Typed JSON lookups that return the caller's default only when the key is absent; a key that is
 * present but holds an unconvertible value still throws JSONException, unlike JSONObject's own opt
 * methods.
 */
package com.norvania.dpaysdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON对象处理工具类
 *
 */
public class JsonUtils {

	public static final float optFloat(JSONObject json, String key, float defValue) throws JSONException{
		return json.has(key) ? (float)json.getDouble(key) : defValue;
	}

	public static final int optInt(JSONObject json, String key, int defValue) throws JSONException{
		return json.has(key) ? json.getInt(key) : defValue;
	}

	public static final String optString(JSONObject json, String key, String defValue) throws JSONException{
		return json.has(key) ? json.getString(key) : defValue;
	}
}
