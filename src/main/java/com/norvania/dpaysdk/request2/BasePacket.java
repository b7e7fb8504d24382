/*
 * Serializes a request into bytes. toBytes builds the common device and session fields, lets the
 * subclass append its own fields in toJsonString, encodes the text according to encryptionMode,
 * and then Base64-encodes the result without line breaks. Subclasses set action in their
 * constructor, override toJsonString, and may override encryptionMode or buildBaseJson.
 */
package com.norvania.dpaysdk.request2;

import android.os.Build;
import android.util.Base64;

import com.norvania.dpaysdk.DeviceInfo;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.crypto.RsaCipher;
import com.norvania.dpaysdk.crypto.TripleDesCipher;
import com.norvania.dpaysdk.net.DeviceUtils;
import com.norvania.dpaysdk.utils.GzipUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePacket {
	public static final String TAG = BasePacket.class.getSimpleName();

	public byte[] header = new byte[21];
	public byte encryptMode = 0;
	public short action;
	public short sequence;
	public short version;

	protected UserSession session = UserSession.getInstance();
	protected DeviceInfo deviceInfo = DeviceInfo.getInstance();

	/**
	 * encryptionMode() is called from this superclass constructor, so an override runs before
	 * subclass fields are set and must return a value that does not depend on them.
	 */
	public BasePacket() {
		encryptMode = encryptionMode();
		sequence = DeviceUtils.nextSequence();
		version = 3;
	}

	/**
	 * Mode 0 leaves the bytes unchanged, 1 gzips them, 2 encrypts with TripleDesCipher, 3 gzips
	 * and then encrypts, and 4 uses RsaCipher with the session's public key and exponent "10001".
	 * Any other value also falls through unchanged.
	 */
	private byte[] encodeBody(String jsonStr) {
		byte[] data = jsonStr.getBytes();
		switch (encryptionMode()) {
		case 1:
			try {
				// If compression fails, the uncompressed bytes are kept, whereas a failure in
				// modes 2 to 4 yields an empty body.
				data = GzipUtils.compress(data);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				data = TripleDesCipher.encrypt(data);
			} catch (Exception e) {
				e.printStackTrace();
				data = new byte[0];
			}
			break;
		case 3:
			try {
				data = TripleDesCipher.encrypt(GzipUtils.compress(data));
			} catch (IOException e) {
				e.printStackTrace();
				data = new byte[0];
			} catch (Exception e) {
				e.printStackTrace();
				data = new byte[0];
			}
			break;
		case 4:
			try {
				data = RsaCipher.encryptRsa(data, session.getPublicKey(), "10001");
			} catch (Exception e) {
				e.printStackTrace();
				data = new byte[0];
			}
			break;
		case 0:
		}
		return data;
	}

	/**
	 * json对象转字符串，可以重写json字符串格式
	 */
	protected String toJsonString(JSONObject json) {
		return json.toString();
	}
	
	protected byte encryptionMode(){
		return 2;
	}
	
	/**
	 * If a put throws, the object is still returned with the fields added before the failure.
	 */
	protected JSONObject buildBaseJson(){
		JSONObject ret = null;
		try {
			ret = new JSONObject();
			ret.put("appid", session.getAppId());
			ret.put("IMEI", deviceInfo.getDeviceId());
			ret.put("sessionid", session.getSessionId());
			ret.put("os", 1);
			ret.put("model", Build.MODEL);
			ret.put("version", Build.VERSION.RELEASE);
          ret.put("network", DeviceInfo.getAppVersionCode());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final byte[] toBytes() {
		byte[] data = encodeBody(toJsonString(buildBaseJson()));
		data = Base64.encode(data, Base64.NO_WRAP);
		return data;
	}
}
