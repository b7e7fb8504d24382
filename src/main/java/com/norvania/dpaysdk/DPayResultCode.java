/*
 * Wraps the int result code passed to the host's listeners. fromCode returns the single SUCCESS
 * instance for code 0 and a new object for every other code, so equal failure codes are not the
 * same object.
 */
package com.norvania.dpaysdk;

/**
 * 返回给宿主监听器的结果码, 与 net.ResultCode 的 code 一一对应
 */
public final class DPayResultCode {

	public static final DPayResultCode SUCCESS = new DPayResultCode(0);

	public final int code;

	private DPayResultCode(int code) {
		this.code = code;
	}

	/**
	 * SUCCESS is shared, so callers may compare it with ==.
	 */
	public static DPayResultCode fromCode(int code) {
		return code == SUCCESS.code ? SUCCESS : new DPayResultCode(code);
	}
}
