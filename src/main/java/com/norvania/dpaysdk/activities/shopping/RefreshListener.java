/*
 * Pull-to-refresh handler: each pull enqueues the list page's loader task again, with no
 * arguments.
 */
package com.norvania.dpaysdk.activities.shopping;

import com.norvania.dpaysdk.ui.pulltorefresh.PullToRefreshBase;

final class RefreshListener implements
		PullToRefreshBase.OnRefreshListener {

	final GoodsListPage listPage;

	RefreshListener(GoodsListPage listPage) {
		this.listPage = listPage;
	}

	@Override
	public final void onRefresh() {
		listPage.loader.enqueue(false, new Object[0]);
	}
}
