/*
 * In-memory gzip compression and decompression of byte arrays, both passing null through
 * unchanged. Decompression reads the stream in 256-byte chunks into a growing buffer and rethrows
 * any IOException, such as input that is not gzip data, without declaring it.
 */
package com.norvania.dpaysdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip工具类
 *
 */
public class GzipUtils {

	/**
	 * 字节数组gzip压缩，为null时原样返回
	 */
	public static byte[] compress(byte[] data) throws IOException {
		byte[] ret = data;
		if(data != null){
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			// Closing the gzip stream writes its trailer; the buffer must be read only after this,
			// or the output would be truncated.
			gzip.close();

			ret = bos.toByteArray();
			bos.close();
			gzip.close();
		}
		return ret;
	}

	/**
	 * 字节数组gzip解压，为null时原样返回；IOException不声明而直接抛出
	 */
	public static byte[] decompress(byte[] data) {
		byte[] ret = data;
		if(data != null){
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			try {
				GZIPInputStream gzip = new GZIPInputStream(bis);
				byte[] buf = new byte[256];
				int num = -1;
				while ((num = gzip.read(buf)) >= 0) {
					bos.write(buf, 0, num);
				}

				ret = bos.toByteArray();
				bos.close();
				gzip.close();
				bis.close();
			} catch (IOException e) {
				throw sneakyThrow(e);
			}
		}
		return ret;
	}

	/**
	 * 绕过编译期检查抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the original exception is thrown as is; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
