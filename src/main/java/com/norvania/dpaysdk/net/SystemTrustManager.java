/*
 * Passes every certificate check to the platform's default X509 trust manager, built from the
 * system key store, so chains are accepted or rejected exactly as the platform's own TLS
 * validation would.
 */
package com.norvania.dpaysdk.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
		/**
		 * Built once per instance, at construction; if no trust manager can be made, construction
		 * fails with IllegalStateException.
		 */
		private final X509TrustManager delegate = defaultTrustManager();

		// the platform's trust manager backed by the system certificate store
		private static X509TrustManager defaultTrustManager() {
			try {
				TrustManagerFactory factory = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory load the platform's default trust anchors.
				factory.init((KeyStore) null);
				// The first X509 manager in the factory's list is used, and managers of any other
				// kind are skipped.
				for (TrustManager manager : factory.getTrustManagers()) {
					if (manager instanceof X509TrustManager) {
						return (X509TrustManager) manager;
					}
				}
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
			throw new IllegalStateException("No X509TrustManager available");
		}

		@Override
		public final void checkClientTrusted(X509Certificate[] chain,
				String authType) throws CertificateException {
			delegate.checkClientTrusted(chain, authType);
		}

		@Override
		public final void checkServerTrusted(X509Certificate[] chain,
				String authType) throws CertificateException {
			delegate.checkServerTrusted(chain, authType);
		}

		@Override
		public final X509Certificate[] getAcceptedIssuers() {
			return delegate.getAcceptedIssuers();
		}
}
