/*
 * Confirm handler for the shopping cart page's missed-goods dialog: it removes the listed goods
 * from the current user's cart, refreshes the page's list, and rewrites the total payment line.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.DialogInterface;
import android.text.Html;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.resource.ResourceUtils;

final class RemoveMissedGoodsListener implements
DialogInterface.OnClickListener {

	final ShoppingCartPage page;
	private final String ids;

	RemoveMissedGoodsListener(ShoppingCartPage page, String ids) {
		this.page = page;
		this.ids = ids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ids is a comma-separated list of goods ids, each removed from the current user's cart.
		// An entry that fails to parse or remove is logged and skipped, so the rest are still
		// processed. For example, "3,x,7" removes 3 and 7.
		String[] idArray = ids.split(",");
		int goodsId;
		for (String id : idArray) {
			try {
				// parseInt does not trim, so in "3, 7" the entry " 7" fails and is skipped.
				goodsId = Integer.parseInt(id);
				ShoppingCart.getInstance().removeGoodsById(DPayManager.getUserId(),
						goodsId);
				// Runs once per successful removal, inside the loop.
				page.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The total is recomputed and redrawn once, after all removals.
		page.computeTotalPrice();
		// The string resource is formatted with the total and the configured currency unit, then
		// parsed as HTML so its markup is rendered.
		page.totalPaymentView.setText(Html.fromHtml(String.format(
				ResourceUtils.getString("dpay_total_payment"),
				page.totalPrice, DPayManager.getConfig().getCurrencyUnit())));
	}
}
