/*
 * Queries purchased goods records through FeedbackApi and passes the result code, together with
 * the returned record list, to the caller's listener.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.listener.DPayGetPurchasedGoodsListListener;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.response.GoodsRecordListResponse;

final class PurchasedGoodsCallback extends ListenerCallback {
    String goodsId;
    /**
     * Query parameters default to type 0, page 1 and one page; the constructor sets only goodsId.
     */
    int queryType = 0;
    int pageIndex = 1;
    int pageCount = 1;

    public PurchasedGoodsCallback(String goodsId, DPayGetPurchasedGoodsListListener listener) {
        this.goodsId = goodsId;
        this.listener = listener;
    }

    @Override
    public final Object fetchResult() {
        return FeedbackApi.getPurchasedGoodsList(this.goodsId, this.queryType, this.pageIndex, this.pageCount);
    }

    @Override
    public final void onResultCode(DPayResultCode resultCode, Object result) {
        GoodsRecordListResponse response = (GoodsRecordListResponse)result;
        DPayGetPurchasedGoodsListListener goodsListener = (DPayGetPurchasedGoodsListListener)this.listener;
        // The list is forwarded for every result code, not just SUCCESS.
        goodsListener.onResult(resultCode, response.getGoodsRecordList());
    }
}
