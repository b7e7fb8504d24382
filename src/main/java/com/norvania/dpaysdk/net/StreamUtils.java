/*
 * Drains a reader into one string, 512 chars per read; an empty stream yields "" and the reader is
 * not closed.
 */
package com.norvania.dpaysdk.net;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * 流读取工具类
 */
public class StreamUtils {

	/**
	 * 读出流中余下的全部文本
	 */
	public static String readText(BufferedReader reader) throws IOException {
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[512];
		int count;
		while ((count = reader.read(buffer)) != -1) {
			text.append(buffer, 0, count);
		}
		return text.toString();
	}
}
