package com.norvania.dpaysdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值工具类
 */
public class NumberUtils {

	/**
	 * 四舍五入到两位小数, 去掉浮点误差: 10 - 12.3 得 -2.3
	 */
	public static double round(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
