/*
 * Keeps the SDK's process-wide settings and gives static access to them and to the logged-in user
 * held by UserSession. init must run before anything else: it stores the application context, app
 * id, app key and server URL, sets the cipher's key and IV from the app key, and only then starts
 * SharedRequest's shared instance. The user getters all read UserSession's current DPayUser.
 * getConfig returns the app detail stored in UserSession, or a fallback built from DPayCurrency's
 * defaults when none is stored.
 */
package com.norvania.dpaysdk;

import android.content.Context;

import com.norvania.dpaysdk.crypto.TripleDesCipher;
import com.norvania.dpaysdk.entity.DPayAppDetail;
import com.norvania.dpaysdk.entity.DPayCurrency;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;
import com.norvania.dpaysdk.request.SharedRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SDK入口: 宿主调用 init 后即可打开各页面或发起请求
 */
public final class DPayManager {

	/**
	 * Filled by the host; callers walk it from the end.
	 */
	public static List<DPayOnSDKListener> sdkListeners = new ArrayList<DPayOnSDKListener>();

	private static Context context;
	private static int appId;
	private static String appKey;
	private static String serverUrl;

	private DPayManager() {
	}

	/**
	 * 初始化SDK
	 * @param url 支付服务器地址, 如 http://host:port/
	 */
	public static void init(Context ctx, int id, String key, String url) {
		// The application context lives as long as the process, so keeping it in a static field
		// does not hold on to the caller's activity.
		context = ctx.getApplicationContext();
		appId = id;
		appKey = key;
		serverUrl = url;
		// the app and its server share the app key: the 3DES key and iv are drawn from it
		TripleDesCipher.setKey(Arrays.copyOf(digest("SHA-256", key), 24));
		// The key above keeps the first 24 of SHA-256's 32 bytes, the length of a three-key 3DES
		// key; the IV keeps the first 8 of MD5's 16 bytes, the 3DES block size. Both change
		// whenever the app key changes.
		TripleDesCipher.setIv(Arrays.copyOf(digest("MD5", key), 8));
		SharedRequest.getInstance().start();
	}

	/**
	 * Shared with UserSession, which uses it for the sign. The text is encoded with the platform's
	 * default charset. The checked NoSuchAlgorithmException is wrapped in an unchecked exception
	 * so callers need no try block.
	 */
	static byte[] digest(String algorithm, String text) {
		try {
			return MessageDigest.getInstance(algorithm).digest(text.getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Context getContext() {
		return context;
	}

	public static int getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static String getServerUrl() {
		return serverUrl;
	}

	/**
	 * 0 while nobody is logged in
	 */
	public static int getUserId() {
		return UserSession.getInstance().getUser().id;
	}

	public static String getUserName() {
		return UserSession.getInstance().getUser().userName;
	}

	public static float getBalance() {
		return UserSession.getInstance().getUser().balance;
	}

	public static String getSessionId() {
		return UserSession.getInstance().getSessionId();
	}

	public static boolean isLoggedIn() {
		// Any nonzero id counts as logged in, so this turns false as soon as clearSession swaps in
		// a fresh user.
		return getUserId() != 0;
	}

	public static void logout() {
		clearSession();
	}

	public static void clearSession() {
		UserSession.getInstance().clear();
	}

	/**
	 * The app detail from the server; DPayCurrency's defaults stand until it arrives.
	 */
	public static DPayAppDetail getConfig() {
		DPayAppDetail detail = UserSession.getInstance().getAppDetail();
		// The fallback is built again on every call and never stored, so the server's detail takes
		// over as soon as UserSession holds one. Its currency name, unit and proportion come from
		// a new DPayCurrency, its five strings are empty and its int field is 0.
		if (detail == null) {
			DPayCurrency currency = new DPayCurrency();
			detail = new DPayAppDetail(appId, "", "", "", "", "", 0, currency.currencyName,
					currency.currencyUnit, currency.currencyProportion);
		}
		return detail;
	}
}
