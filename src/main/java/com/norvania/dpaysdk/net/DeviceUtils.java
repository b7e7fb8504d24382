/*
 * Supplies device identifiers and a process-wide packet sequence counter shared by all threads.
 */
package com.norvania.dpaysdk.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 设备标识与请求序号
 */
public class DeviceUtils {

	private static final AtomicInteger sequence = new AtomicInteger();

	public static String getDeviceId(Context context) {
		// Returns the ANDROID_ID secure setting for the given context.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@SuppressWarnings("deprecation")
	public static String getDeviceSerial(Context context) {
		return Build.SERIAL;
	}

	/**
	 * 请求包序号, 每个请求包加一
	 */
	public static short nextSequence() {
		// Starts at 1 and wraps when cast: the 32768th call returns -32768.
		return (short) sequence.incrementAndGet();
	}
}
