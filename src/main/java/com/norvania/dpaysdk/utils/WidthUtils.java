/*
 * Maps full-width characters to their ASCII forms in a copy of the string.
 */
package com.norvania.dpaysdk.utils;

/**
 * 全角字符转半角
 *
 */
public class WidthUtils {

	/**
	 * 将字符串中的全角空格及全角ASCII字符转为半角
	 * @param word 可以为null
	 * @return 转换结果，word为null时返回null
	 */
	public static String toHalfWidth(String word){
		String ret = null;
		if(word != null){
			char[] cType = word.toCharArray();
			for (int i = 0; i < cType.length; i++) {
				if (cType[i] == 12288) {
					cType[i] = (char) 32;
				} else if (cType[i] > 65280 && cType[i] < 65375) {
					// Full-width forms U+FF01 to U+FF5E sit exactly 65248 above ASCII 33 to 126,
					// so 65313 becomes 65, 'A'.
					cType[i] = (char) (cType[i] - 65248);
				}
			}
			ret = new String(cType);
		}
		return ret;
	}
}
