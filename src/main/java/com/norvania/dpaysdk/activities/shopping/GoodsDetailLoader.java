/*
 * Reloads one goods item for a detail page. fetchResult sends a one-element list holding the
 * page's current goodsId to FeedbackApi.fetchGoodsDetails. onResponse puts the first returned item
 * into detailPage.goods and redraws the page. A success with an empty list leaves the page
 * unchanged, and a failure shows the result code's message.
 */
package com.norvania.dpaysdk.activities.shopping;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.GoodsListResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

import java.util.ArrayList;

/**
 * 请求指定商品的最新的详细信息的任务对象
 */
final class GoodsDetailLoader extends PageFragmentCallback {
	final GoodsDetailPage detailPage;

	GoodsDetailLoader(GoodsDetailPage detailPage, PageFragment fragment) {
		super(fragment);
		this.detailPage = detailPage;
	}

	@Override
	public final Object fetchResult() {
		ArrayList goodsIds = new ArrayList();
		goodsIds.add(Integer.valueOf(detailPage.goods.goodsId));
		return FeedbackApi.fetchGoodsDetails(goodsIds);
	}

	@Override
	public final void onResponse(Object resp, boolean handled) {
		// A result whose error was already reported is dropped without touching the page.
		if (handled) {
			return;
		}
		GoodsListResponse response = (GoodsListResponse) resp;
		if (response.getResultCode() == ResultCode.SUCCESS) {
			ArrayList goodsList = response.getGoodsList();
			if (goodsList.size() > 0) {
				// This replaces the whole object, so values set on the old one, such as goodsType,
				// are not carried over.
				detailPage.goods = (DPayGoodsDetails) goodsList.get(0);
				// 刷新页面
				detailPage.refreshView();
			}
		} else {
			detailPage.reportError(response.getResultCode().message);
		}
	}
}
