/*
 * Writes an error message to the Android log at error level under one fixed tag.
 */
package com.norvania.dpaysdk.utils;

import android.util.Log;

/**
 * 日志输出工具类
 *
 */
public class LogUtils {

	public static void logError(String error){
		Log.e("error:", error);
	}
}
