/*
 * Process-wide singleton for login state. The user, session id, public key, interference value and
 * order counter live in memory only. Account, password, app detail and last message code are kept
 * in a private SharedPreferences file. That file is reached through DPayManager's context, so
 * DPayManager.init must run before any of those methods. getSign combines DPayManager's app id and
 * key with the interference value, and createOrderId builds ids from the app id, the user id, the
 * clock and a counter.
 */
package com.norvania.dpaysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvania.dpaysdk.entity.DPayAppDetail;
import com.norvania.dpaysdk.entity.DPayUser;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 登录状态; 需跨进程保留的值存于 SharedPreferences
 */
public final class UserSession {

	private static final String PREFS = "dpay_session";

	private static UserSession instance = null;

	private DPayUser user = new DPayUser();
	private DPayAppDetail appDetail;
	private String sessionId;
	private String publicKey = "";
	private String interference;
	private int orderSequence;

	private UserSession() {
	}

	/**
	 * Synchronized so that two threads calling this for the first time cannot each create an
	 * instance.
	 */
	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	private static SharedPreferences prefs() {
		return DPayManager.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public final DPayUser getUser() {
		return user;
	}

	public final void setUserName(String userName) {
		// Both names write the same "account" key, so the two setters overwrite each other.
		setAccount(userName);
	}

	public final void setAccount(String account) {
		// commit writes to storage synchronously on the calling thread before it returns.
		prefs().edit().putString("account", account).commit();
	}

	public final String getAccount() {
		return prefs().getString("account", "");
	}

	/**
	 * @param password the encrypted, Base64 encoded password; empty to forget it
	 */
	public static void savePassword(String password) {
		prefs().edit().putString("password", password).commit();
	}

	public static String getSavedPassword() {
		return prefs().getString("password", "");
	}

	public final void setAppDetail(DPayAppDetail detail) {
		appDetail = detail;
		// The in-memory field is set first. The detail is stored as the JSON from toJsonString,
		// which the JSON constructor reads back in getAppDetail. Because toJsonString is called on
		// it, the detail must not be null.
		prefs().edit().putString("app_detail", detail.toJsonString()).commit();
	}

	/**
	 * @return the detail last fetched, or null before the first one
	 */
	public final DPayAppDetail getAppDetail() {
		// After a restart the first call reloads the stored JSON. A missing or empty string leaves
		// the field null, which is what makes DPayManager.getConfig use its fallback.
		if (appDetail == null) {
			String json = prefs().getString("app_detail", "");
			if (!TextUtils.isEmpty(json)) {
				appDetail = new DPayAppDetail(json);
			}
		}
		return appDetail;
	}

	public final int getLastMessageCode() {
		return prefs().getInt("last_message_code", 0);
	}

	public final void setLastMessageCode(int code) {
		prefs().edit().putInt("last_message_code", code).commit();
	}

	public final int getAppId() {
		return DPayManager.getAppId();
	}

	public final String getAppKey() {
		return DPayManager.getAppKey();
	}

	public final String getChannel() {
		return DPayManager.getContext().getPackageName();
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final void setSessionId(String id) {
		sessionId = id;
	}

	public final String getPublicKey() {
		return publicKey;
	}

	public final void setPublicKey(String key) {
		publicKey = key;
	}

	/**
	 * A random value made once per session; the handshake's sign covers it.
	 */
	public final synchronized String getInterference() {
		if (interference == null) {
			// Gives a random value from 0 to 2^64-1 written in hex without leading zeros; for
			// example, 255 becomes "ff", so the length varies up to 16 digits. clear does not
			// reset it, so it lasts as long as this instance.
			interference = new BigInteger(64, new SecureRandom()).toString(16);
		}
		return interference;
	}

	/**
	 * md5 of app id, app key and interference, in hex
	 */
	public final String getSign() {
		// The int id is joined as text with the key and the interference; for example, id 12, key
		// "k" and interference "ff" give "12kff".
		byte[] md5 = DPayManager.digest("MD5", getAppId() + getAppKey() + getInterference());
		// Signum 1 keeps the number positive even when the top bit is set. %032x pads to 32 hex
		// digits, so leading zero bytes still appear as "00".
		return String.format("%032x", new BigInteger(1, md5));
	}

	public final synchronized String createOrderId() {
		// The counter is incremented before use, so the first id ends in 1. The empty string makes
		// the first + join text rather than add app id and user id as numbers; for example, app id
		// 7, user 3, time 1000 and sequence 1 give "7310001".
		orderSequence++;
		return getAppId() + "" + user.id + System.currentTimeMillis() + orderSequence;
	}

	/**
	 * Forgets the logged-in user and the server session; the saved account and password stay.
	 */
	public final void clear() {
		// The old DPayUser is replaced rather than reset, so code that still holds a reference to
		// it keeps seeing the old figures.
		user = new DPayUser();
		sessionId = null;
	}
}
