/*
 * Click handler for a category view on the mall page: it reads the category from the view's tag
 * and opens the goods list filtered by that category and the page's consumption types.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.os.Bundle;
import android.view.View;

import com.norvania.dpaysdk.entity.DPayGoodsCategory;

final class CategoryClickListener implements View.OnClickListener {

	final ShoppingMallPage page;

	CategoryClickListener(ShoppingMallPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Views with no tag are ignored, and a tag must be a DPayGoodsCategory for the cast to
		// succeed.
		if (tag != null) {
			DPayGoodsCategory category = (DPayGoodsCategory) tag;
			// 将分类ID传递下去
			Bundle data = new Bundle();
			data.putString(
					"extra_consumption_type",
					ShoppingMallPage.buildConsumptionTypes(page));
			data.putInt("extra_category_id", category.categoryId);
			// A new GoodsListPage is built only when the controller does not handle the command by
			// page name, and it gets the same bundle.
			if (!page.getController().handleCommand(
					GoodsListPage.class.getSimpleName(), data)) {
				GoodsListPage listPage = new GoodsListPage(page.getActivity());
				listPage.setArguments(data);
				page.getController().showPage(listPage);
			}
		}
	}
}
