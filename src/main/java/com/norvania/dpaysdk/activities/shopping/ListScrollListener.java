/*
 * Records the list's first visible row in listPage.scrollPosition on every scroll callback; scroll
 * state changes are ignored.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
	final GoodsListPage listPage;

	ListScrollListener(GoodsListPage listPage) {
		this.listPage = listPage;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 保存滚动条位置
		listPage.scrollPosition = firstVisibleItem;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
