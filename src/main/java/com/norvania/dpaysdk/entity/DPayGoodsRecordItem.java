/*
 * Pairs a goods detail entry with a category object.
 */
package com.norvania.dpaysdk.entity;

public class DPayGoodsRecordItem {
    public DPayGoodsDetails goods;
    public DPayGoodsCategory category;
}
