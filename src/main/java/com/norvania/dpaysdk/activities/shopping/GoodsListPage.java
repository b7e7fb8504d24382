/*
 * Shows a pull-to-refresh grid of goods for one consumption type and category, under a header with
 * a greeting and the balance. onShow reads the type and category from the arguments. When either
 * differs from the current values, it resets pageIndex to 1, empties goodsList and enqueues the
 * single PageTask built from GoodsPageLoader. The list, adapter, pageIndex and scrollPosition are
 * package fields, and the scroll, refresh, item-click and loader objects are each given this page.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.adapter.GoodsListAdapter;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public class GoodsListPage extends CartBasePage {

	PageTask loader;
	private PageFragmentCallback callback = new GoodsPageLoader(this, this);
	/**
	 * Page number for the next load: it starts at 1 and goes back to 1 whenever the filter
	 * changes.
	 */
	int pageIndex = 1;
	/**
	 * Grid position restored by onConfigurationChanged; this class only reads it.
	 */
	int scrollPosition;
	PullToRefreshGridView pullToRefresh;
	/**
	 * Raw list behind the adapter; onShow clears it in place, so the adapter keeps the same list
	 * object.
	 */
	ArrayList goodsList;
	GoodsListAdapter adapter;
	String consumptionType;
	int categoryId;

	private GridView gridView;
	private TextView titleView;
	private TextView balanceView;

	public GoodsListPage(PageActivity activity) {
		super(activity);
	}

	private void bindHeader(String title, String balance,
			View.OnClickListener balanceClickListener) {
		titleView.setText(title); // 你好
		balanceView.setText(Html.fromHtml(balance));
		balanceView.setOnClickListener(balanceClickListener);
	}

	/**
	 * Inflates the list layout, sets one column in portrait and two otherwise, and creates an
	 * empty goodsList with its adapter; nothing loads until onShow.
	 */
	@Override
	public final View createView(LayoutInflater inflater, ViewGroup root) {
		View view = inflater.inflate(ResourceUtils.getLayout("dpay_goods_list"), null);
		titleView = (TextView) view.findViewById(ResourceUtils.getId("dpay_hello"));
		balanceView = (TextView) view.findViewById(ResourceUtils.getId("dpay_tv_balance"));
		pullToRefresh = (PullToRefreshGridView) view.findViewById(ResourceUtils.getId("dpay_gridview"));

		gridView = pullToRefresh.getRefreshableView();

		int orientation = getActivity().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridView.setNumColumns(1);
		} else {
			gridView.setNumColumns(2);
		}

		// 去掉点击时的背景
		gridView.setSelector(new ColorDrawable(0));

		gridView.setOnScrollListener(new ListScrollListener(this));

		goodsList = new ArrayList();
		adapter = new GoodsListAdapter(getActivity(), goodsList);
		gridView.setAdapter(adapter);

		pullToRefresh.setOnRefreshListener(new RefreshListener(this));
		pullToRefresh.getRefreshableView()
		.setOnItemClickListener(new GoodsListItemClickListener(this));

		return view;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_shopping_mall");
	}

	/**
	 * Only the column count and the scroll position change here; the view itself is kept, unlike
	 * the detail page, which rebuilds it.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig, LayoutInflater inflater, ViewGroup root) {
		super.onConfigurationChanged(newConfig, inflater, root);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridView.setNumColumns(1);
		} else {
			gridView.setNumColumns(2);
		}
		gridView.setSelection(scrollPosition);
	}

	/**
	 * Example: shown with category 5 and then again with category 7 and the same type, the list is
	 * emptied, pageIndex goes to 1 and the loader is enqueued again. Shown again with the same
	 * values, nothing is fetched.
	 */
	@Override
	public final void onShow() {
		super.onShow();

		Bundle data = getArguments();
		String newConsumptionType = data
				.getString("extra_consumption_type");
		// A missing category id falls back to the current one, so only a change of type can then
		// trigger a reload.
		int newCategoryId = data.getInt("extra_category_id",
				categoryId);

		boolean changed = false;
		// Before the first show consumptionType is null, so equals is false and the first call
		// reloads.
		if (!newConsumptionType.equals(consumptionType)
				|| newCategoryId != categoryId) {
			consumptionType = newConsumptionType;
			categoryId = newCategoryId;
			pageIndex = 1;
			goodsList.clear();
			adapter.notifyDataSetChanged();
			changed = true;
		}
		if (changed) {
			if (loader == null) {
				loader = new PageTask(callback);
				addTask(loader);
			}
			loader.enqueue(false);
		}

		// Header
		if (DPayManager.isLoggedIn()) {
			bindHeader(
					String.format(
							ResourceUtils.getString("dpay_tv_hello"),
							DPayManager.getUserName()),
							String.format(
									ResourceUtils.getString("dpay_tv_user_balance"),
									DPayManager.getBalance(), DPayManager.getConfig().getCurrencyUnit()),
									null);
		} else {
			bindHeader(
					ResourceUtils.getString("dpay_tv_welcome"),
					ResourceUtils.getString("dpay_tv_login"),
					new UserCenterClickListener(this));
		}
	}
}
