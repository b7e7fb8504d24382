/*
 * Plain goods record that can be created empty or filled from a DPayGoodsDetails.
 */
package com.norvania.dpaysdk.entity;

public class DPayGoods {
	public int goodsId;
	public String goodsName;
	public float price;
	public int goodsType;
	public float discountPrice;
	public String goodsIcon;

    public DPayGoods() {

    }

    /**
     * Copies only the six fields shared with DPayGoodsDetails and drops its extra ones; a null
     * argument throws NullPointerException.
     */
    public DPayGoods(DPayGoodsDetails details) {
        this.goodsId = details.goodsId;
        this.goodsName = details.goodsName;
        this.price = details.price;
        this.goodsType = details.goodsType;
        this.discountPrice = details.discountPrice;
        this.goodsIcon = details.goodsIcon;
    }
}
