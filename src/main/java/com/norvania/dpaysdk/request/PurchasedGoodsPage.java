/*
 * Task that fetches purchased goods records for a goods id and delivers them to the listener
 * through a PurchasedGoodsCallback built by the public constructor.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.listener.DPayGetPurchasedGoodsListListener;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.page.PageTaskCallback;

public class PurchasedGoodsPage extends PageTask {
    private PurchasedGoodsPage(PageTaskCallback callback) {
        super(callback);
    }

    public PurchasedGoodsPage(String goodsId, DPayGetPurchasedGoodsListListener listener) {
        this(new PurchasedGoodsCallback(goodsId, listener));
    }
}
