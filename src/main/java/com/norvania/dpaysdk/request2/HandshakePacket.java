/*
 * Builds the action 1 body, which is not compressed or encrypted: the session's public key, sign
 * and interference sit at top level, and the device and app fields are Triple-DES encrypted and
 * Base64-encoded into a data string. buildBaseJson is overridden to an empty object, so the common
 * fields appear only inside data.
 */
package com.norvania.dpaysdk.request2;

import android.util.Base64;

import com.norvania.dpaysdk.crypto.TripleDesCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class HandshakePacket extends BasePacket {
	
	public HandshakePacket(){
		action = 1;
	}

	@Override
	protected final String toJsonString(JSONObject json) {
		try {
			json.put("publickey", session.getPublicKey());
			json.put("sign",session.getSign());
			json.put("interference",session.getInterference());
			
			// the common device fields are sent encrypted inside "data"
			JSONObject data = super.buildBaseJson();
			data.put("app_key", session.getAppKey());
			data.put("imsi",deviceInfo.getDeviceSerial());
			data.put("country", deviceInfo.getCountry());
			data.put("language", deviceInfo.getLanguage());
			data.put("channel", session.getChannel());
			json.put("data",new String(Base64.encode(TripleDesCipher.encrypt(data.toString().getBytes()), Base64.NO_WRAP)));
			

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.toJsonString(json);
	}

	@Override
	protected final byte encryptionMode() {
		return 0;
	}
	
	@Override
	protected final JSONObject buildBaseJson(){
		return new JSONObject();
	}

}
