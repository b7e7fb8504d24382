/*
 * Item click handler for ShoppingCartPage's list. It takes the goods at the clicked position from
 * the page's adapter and opens them on a GoodsDetailPage under the "extra_goods" key.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;

final class CartItemClickListener implements AdapterView.OnItemClickListener {

	final ShoppingCartPage page;

	CartItemClickListener(ShoppingCartPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DPayGoodsDetails goods = page.adapter.getGoodsAt(position);
		Bundle data = new Bundle();
		// The clicked goods travel as a Parcelable. The same bundle serves both the reused page
		// and a newly built one.
		data.putParcelable("extra_goods", goods);

		// Reuses a GoodsDetailPage already held by the controller, handing it the clicked goods as
		// new arguments. A new page is built with the same bundle only when none exists.
		if (!page.getController().handleCommand(
				GoodsDetailPage.class.getSimpleName(), data)) {
			GoodsDetailPage detailPage = new GoodsDetailPage(page.getActivity());
			detailPage.setArguments(data);
			page.getController().showPage(detailPage);
		}
	}
}
