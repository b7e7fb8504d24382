package com.norvania.dpaysdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * http工具类
 *
 */
public class HttpUtils {

	public static Bitmap downloadBitmap(URL url) throws IOException {

		// The cast holds only for http or https URLs.
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		urlConnection.setRequestProperty("connection", "close");
		urlConnection.setRequestMethod("GET");
		final InputStream inputStream = urlConnection.getInputStream();
		// decodeStream returns null when the data is not a decodable image.
		return BitmapFactory.decodeStream(inputStream);
	}

	/**
	 * Parse a URL query and fragment parameters into a key-value bundle.
	 *
	 * @param url
	 *            the URL to parse
	 * @return a dictionary bundle of keys and values
	 */
	public static Bundle parseUrlParams(final String url) {
		try {
			URL u = new URL(url);
			Bundle b = parseQuery(u.getQuery());
			// Fragment parameters are added after query parameters, so a key found in both keeps
			// its fragment value.
			b.putAll(parseQuery(u.getRef()));
			return b;
		} catch (MalformedURLException e) {
			// A malformed URL gives an empty bundle rather than an exception.
			return new Bundle();
		}
	}

	/**
	 * Parse a query string into a key-value bundle.
	 *
	 * @param query
	 *            the query string to parse
	 * @return a dictionary bundle of keys and values
	 */
	private static Bundle parseQuery(String query) {
		Bundle b = new Bundle();
		if (query != null) {
			String array[] = query.split("&");
			for (String parameter : array) {
				String v[] = parameter.split("=");
				// A parameter without a value, as "flag" or "key=", gets an empty one. The one-argument
				// decode uses the platform default charset.
				b.putString(URLDecoder.decode(v[0]), v.length > 1 ? URLDecoder.decode(v[1]) : "");
			}
		}
		return b;
	}
}
