/*
 * Currency name, unit and proportion, preset to defaults with proportion 1.0.
 */
package com.norvania.dpaysdk.entity;

public class DPayCurrency {
	public String currencyName = "动币";
	public String currencyUnit = "个";
	public float currencyProportion = 1.0f;
}
