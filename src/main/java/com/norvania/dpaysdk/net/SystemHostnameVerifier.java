/*
 * Hands each hostname check to HttpsURLConnection's default verifier as it was when this instance
 * was created, so the platform's standard matching decides every result.
 */
package com.norvania.dpaysdk.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier {
	// captured once so that installing this verifier as the default cannot make it call itself
	private final HostnameVerifier delegate = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return delegate.verify(hostname, session);
	}
}
