package com.norvania.dpaysdk;

import android.content.Context;

import com.norvania.dpaysdk.net.DeviceUtils;
import com.norvania.dpaysdk.utils.AppUtils;

import java.util.Locale;

/**
 * 设备信息包装类
 *
 */
public final class DeviceInfo {

	private static DeviceInfo instance = null;

	private String deviceId;

	private String deviceSerial;

	/**
	 * country code of the default locale
	 */
	private String country;

	/**
	 * language code of the default locale
	 */
	private String language;

	/**
	 * Values are read once, on the first getInstance(); later locale changes are not seen.
	 */
	private DeviceInfo() {
		// DPayManager must already hold a context before the first getInstance().
		Context appContext = DPayManager.getContext();
		deviceId = DeviceUtils.getDeviceId(appContext);
		deviceSerial = DeviceUtils.getDeviceSerial(appContext);
		country = Locale.getDefault().getCountry();
		language = Locale.getDefault().getLanguage();
	}

	/**
	 * 获取设备信息单例
	 */
	public static synchronized DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}

	/**
	 * Read again on every call, unlike the cached fields.
	 */
	public static int getAppVersionCode() {
		return AppUtils.getVersionCode(DPayManager.getContext());
	}

	/**
	 * @return the deviceId
	 */
	public final String getDeviceId() {
		return deviceId;
	}

	/**
	 * @return the deviceSerial
	 */
	public final String getDeviceSerial() {
		return deviceSerial;
	}

	/**
	 * @return the country
	 */
	public final String getCountry() {
		return country;
	}

	/**
	 * @return the language
	 */
	public final String getLanguage() {
		return language;
	}
}
