package com.norvania.dpaysdk.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;

/**
 * Rows built in code for the vertical lists of categories and of purchased goods.
 */
public class ItemViewFactory {

	private static int dp(Context context, int value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private static TextView createText(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(16);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12));
		return view;
	}

	public static View createCategoryItem(Context context, String name) {
		TextView view = createText(context, name);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setClickable(true);
		return view;
	}

	public static View createDivider(Context context) {
		View view = new View(context);
		view.setBackgroundColor(Color.LTGRAY);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return view;
	}

	/**
	 * Name, quantity (goodsType) and effective price of one purchased goods.
	 */
	public static View createGoodsItem(Context context, DPayGoodsDetails goods) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		row.addView(createText(context, goods.goodsName),
				new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		row.addView(createText(context, "x" + goods.goodsType));
		row.addView(createText(context, String.format("%1$.2f%2$s", goods.getEffectivePrice(),
				DPayManager.getConfig().getCurrencyUnit())));
		return row;
	}
}
