/*
 * Plain holder for one purchase record's values as public ints, each 0 until set by code
 * elsewhere.
 */
package com.norvania.dpaysdk.entity;

/**
 * 单个商品的购买记录详情
 */
public class DPayGoodsRecordDetail {
	public int pid;
	public int ptype;
	public int buy;
	public int used;
	public int balance;
	public int startTime;
	public int expireTime;
	public int available;
}
