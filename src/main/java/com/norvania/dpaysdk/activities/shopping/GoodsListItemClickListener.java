/*
 * Turns a tap on a goods list row into the goods detail page: the tapped goods goes into a Bundle
 * under "extra_goods", which is offered first to an open detail page through the controller and
 * otherwise given to a new one.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.dpaysdk.entity.DPayGoodsDetails;

/**
 * Opens the detail page for the tapped goods item, reusing an existing detail page when the
 * controller already has one.
 */
final class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsListPage owner;

	GoodsListItemClickListener(GoodsListPage page) {
		owner = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		DPayGoodsDetails goods = owner.adapter.getGoodsAt(position);
		Bundle args = new Bundle();
		args.putParcelable("extra_goods", goods);
		// An existing page is looked up by simple class name; a new page is built only when none
		// is found.
		if (!owner.getController().handleCommand(
				GoodsDetailPage.class.getSimpleName(), args)) {
			GoodsDetailPage page = new GoodsDetailPage(owner.getActivity());
			page.setArguments(args);
			// Arguments are attached before showPage so the new page has them from the start.
			owner.getController().showPage(page);
		}
	}
}
