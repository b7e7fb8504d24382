/*
 * Byte-array encrypt and decrypt implemented in the native library that is loaded when the class
 * initialises.
 */
package com.norvania.dpaysdk.utils;

/**
 * Jni工具类，加密解密在native库中实现
 *
 */
public class JniUtils {

	static{
		System.loadLibrary("dpayencrypt");
	}

	public static native byte[] encrypt(byte[] input);
	public static native byte[] decrypt(byte[] input);
}
