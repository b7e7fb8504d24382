package com.norvania.dpaysdk.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class InputValidator {

	/** 用户名: 4-16位字母、数字或下划线 */
	private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_]{4,16}");

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidUsername(String username) {
		return USERNAME.matcher(username).matches();
	}
}
