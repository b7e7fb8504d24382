/*
 * Plain holder for a goods category's id, name, icon and description.
 */
package com.norvania.dpaysdk.entity;

public class DPayGoodsCategory {
	public int categoryId;
	public String categoryName;
	public String categoryIcon;
	public String categoryDesc;
}
