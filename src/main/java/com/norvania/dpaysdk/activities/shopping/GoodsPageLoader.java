/*
 * Loads the goods list one page at a time. fetchResult asks FeedbackApi for the list page's
 * current consumptionType, categoryId and pageIndex. On a non-empty success, onResponse moves
 * pageIndex forward, appends the goods and notifies the adapter, so the next run asks for the
 * following page.
 */
package com.norvania.dpaysdk.activities.shopping;

import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.SpecialGoodsListResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

import java.util.ArrayList;

/**
 * 获取商品列表的任务
 */
final class GoodsPageLoader extends PageFragmentCallback {
	final GoodsListPage listPage;

	GoodsPageLoader(GoodsListPage listPage, PageFragment fragment) {
		super(fragment);
		this.listPage = listPage;
	}

	@Override
	public final Object fetchResult() {
		return FeedbackApi.fetchGoodsList(listPage.consumptionType,
				listPage.categoryId, listPage.pageIndex);
	}

	@Override
	public final void onResponse(Object resp, boolean handled) {
		if (!handled) {
			SpecialGoodsListResponse response = (SpecialGoodsListResponse) resp;
			if (response.getResultCode() == ResultCode.SUCCESS) {
				ArrayList goodsList = response.getSpecialGoodsList();
				if (goodsList.size() > 0) {
					listPage.pageIndex++;
					listPage.goodsList.addAll(goodsList);
					listPage.adapter.notifyDataSetChanged();
				} else {
					listPage.reportError("dpay_goods_list_not_more");
				}
			} else {
				listPage.reportError("dpay_goods_list_error");
			}
		}
		// This runs for handled, empty and failed responses too. pullToRefresh may be null.
		if (listPage.pullToRefresh != null) {
			// 完成刷新
			listPage.pullToRefresh.onRefreshComplete();
		}
	}
}
