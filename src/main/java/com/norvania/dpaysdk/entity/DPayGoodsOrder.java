/*
 * Order record with id, payment type, status, item count, total and raw goods list.
 */
package com.norvania.dpaysdk.entity;

import java.util.ArrayList;

public class DPayGoodsOrder {
	public String orderId;
	public int payType;
	public int orderStatus;
	public int goodsNum;
	public float totalPrice;
	public ArrayList goodsList;
}
