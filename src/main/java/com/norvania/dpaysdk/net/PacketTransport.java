/*
 * Moves each request packet in one HTTP POST per call and turns every outcome into a
 * ResponsePacket, so callers never see an exception. send first runs openSession, which is
 * synchronized and shakes hands only while UserSession has no session id. Concurrent first calls
 * therefore perform one handshake, and the rest wait. post frames the packet, posts it, and parses
 * the reply or error body. The TLS socket factory is built once and shared by all HTTPS
 * connections.
 */
package com.norvania.dpaysdk.net;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.net.response.ResponsePacket;
import com.norvania.dpaysdk.net.response.SessionResponse;
import com.norvania.dpaysdk.request2.BasePacket;
import com.norvania.dpaysdk.request2.HandshakePacket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Sends a request packet as the body of an HTTP POST to DPayManager.getServerUrl().
 * Request, big-endian: int length (32 + body length), byte encryptMode, short action,
 * short sequence, short version, the packet's 21 header bytes, then the body: BasePacket.toBytes(),
 * the Base64 text of the JSON, 3DES encrypted for encryptMode 2 (the handshake sends 0).
 * Response: the 32-byte header ResponsePacket.parse reads, then the Base64 body.
 * Before the first packet, and again after the session is cleared, a HandshakePacket (action 1)
 * gets the session id that every later packet carries as "sessionid".
 */
final class PacketTransport {

	/**
	 * 4 length + 1 mode + 2 action + 2 sequence + 2 version + 21 header bytes = 32; a 100-byte
	 * body gives a length field of 132.
	 */
	private static final int HEADER_SIZE = 32;

	/**
	 * Built lazily by sslFactory and then reused; guarded by that method's lock.
	 */
	private static SSLSocketFactory sslFactory;

	private PacketTransport() {
	}

	static ResponsePacket send(BasePacket packet) {
		ResultCode result = openSession();
		if (result != ResultCode.SUCCESS) {
			// The handshake's failure code is returned with an empty body, and the packet itself
			// is never posted.
			return new ResponsePacket(result, "");
		}
		return post(packet);
	}

	/**
	 * Shakes hands unless a session is open; on INVALIDATE_PUBLIC_KEY once more with the key given.
	 */
	private static synchronized ResultCode openSession() {
		UserSession session = UserSession.getInstance();
		if (session.getSessionId() != null) {
			return ResultCode.SUCCESS;
		}
		SessionResponse response = new SessionResponse(post(new HandshakePacket()));
		// Only one retry: if the second handshake also fails, its code is returned and no session
		// id is stored.
		if (response.getResultCode() == ResultCode.INVALIDATE_PUBLIC_KEY) {
			session.setPublicKey(response.getPublicKey());
			response = new SessionResponse(post(new HandshakePacket()));
		}
		if (response.getResultCode() == ResultCode.SUCCESS) {
			session.setSessionId(response.getSessionId());
		}
		return response.getResultCode();
	}

	private static ResponsePacket post(BasePacket packet) {
		HttpURLConnection connection = null;
		try {
			byte[] body = packet.toBytes();
			// Sized to the exact frame so the buffer never grows.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(HEADER_SIZE + body.length);
			DataOutputStream data = new DataOutputStream(bytes);
			data.writeInt(HEADER_SIZE + body.length);
			data.writeByte(packet.encryptMode);
			data.writeShort(packet.action);
			data.writeShort(packet.sequence);
			data.writeShort(packet.version);
			data.write(packet.header);
			data.write(body);

			// A new connection is opened per call; it is closed in the finally block on every
			// path.
			connection = (HttpURLConnection) new URL(DPayManager.getServerUrl()).openConnection();
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslFactory());
				((HttpsURLConnection) connection).setHostnameVerifier(new SystemHostnameVerifier());
			}
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = connection.getOutputStream();
			bytes.writeTo(out);
			out.close();

			// Any status other than 200 goes to parseError; a missing error stream is replaced by
			// an empty one, so parseError always gets a stream.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				InputStream error = connection.getErrorStream();
				return ResponsePacket.parseError(new DataInputStream(error != null ? error
						: new ByteArrayInputStream(new byte[0])), packet);
			}
			return ResponsePacket.parse(new DataInputStream(connection.getInputStream()));
		} catch (IOException e) {
			// Network and TLS setup failures both become NET_ERROR with an empty body.
			e.printStackTrace();
			return new ResponsePacket(ResultCode.NET_ERROR, "");
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			return new ResponsePacket(ResultCode.NET_ERROR, "");
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static synchronized SSLSocketFactory sslFactory() throws GeneralSecurityException {
		// The method lock makes the first HTTPS calls from several threads build one context.
		if (sslFactory == null) {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { new SystemTrustManager() }, null);
			sslFactory = context.getSocketFactory();
		}
		return sslFactory;
	}
}
