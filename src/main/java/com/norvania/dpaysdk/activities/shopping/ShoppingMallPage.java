/*
 * Mall home page. Three check boxes choose consumption types, and a container lists an "all goods"
 * entry followed by the loaded categories. Every row's click goes to one shared
 * categoryClickListener. createView starts the category load every time and the message load once.
 * showCategories rebuilds the rows from categories, and showMessageDialog shows a message in
 * dialog 11, which createDialog builds.
 */
package com.norvania.dpaysdk.activities.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dpaysdk.entity.DPayGoodsCategory;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.page.PageTask;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.views.ItemViewFactory;
import com.norvania.dpaysdk.utils.WidthUtils;

import java.util.ArrayList;

/**
 * 商城的主页面
 */
public class ShoppingMallPage extends CartBasePage {

	/**
	 * Read by buildConsumptionTypes, together with notConsumptionCheck and subscribeCheck, to form
	 * the type string.
	 */
	CheckBox consumptionCheck;

	CheckBox notConsumptionCheck;

	CheckBox subscribeCheck;

	LinearLayout categoryContainer;

	private PageTask categoryTask;

	private PageTask messageTask;

	/**
	 * Must hold the categories before showCategories runs, which reads its size and items
	 * directly.
	 */
	ArrayList categories;

	/**
	 * One listener shared by every category row; the clicked row's tag holds its
	 * DPayGoodsCategory.
	 */
	View.OnClickListener categoryClickListener = new CategoryClickListener(
			this);

	private PageFragmentCallback messageLoader = new MessageLoadCallback(this,
			this);

	private PageFragmentCallback categoryLoader = new CategoryLoadCallback(this,
			this);

	public ShoppingMallPage(PageActivity context) {
		super(context);
	}

	/**
	 * 根据选中的消费方式拼接类型列表，以逗号分隔，未选中任何方式时为"0"
	 */
	static String buildConsumptionTypes(ShoppingMallPage page) {
		// Example: consumption and subscribe checked build "1,3," and return "1,3"; with nothing
		// checked, the empty string plus the int 0 returns "0".
		String types = "";
		if (page.consumptionCheck.isChecked()) {
			types += "1,";
		}
		if (page.notConsumptionCheck.isChecked()) {
			types += "2,";
		}
		if (page.subscribeCheck.isChecked()) {
			types += "3,";
		}
		return TextUtils.isEmpty(types) ? types + 0
				: types.substring(0, types.length() - 1);
	}

	static void showMessageDialog(ShoppingMallPage page, Bundle data) {
		page.showDialogWithArgs(11, data);
	}

	/**
	 * 显示"全部商品"和各个商品分类
	 */
	static void showCategories(ShoppingMallPage page) {
		int size = page.categories.size();
		// Old rows are cleared first, so repeated calls do not stack lists.
		page.categoryContainer.removeAllViews();
		View allView = ItemViewFactory.createCategoryItem(page.getActivity(),
				ResourceUtils.getString("dpay_all_goods"));
		// The all-goods row is tagged with a new default DPayGoodsCategory, so the shared listener
		// also gets a category for it.
		allView.setTag(new DPayGoodsCategory());
		allView.setOnClickListener(page.categoryClickListener);
		page.categoryContainer.addView(allView);
		for (int i = 0; i < size; i++) {
			// A divider goes before each category, so n categories give 1 + 2n children, and zero
			// categories leave only the all-goods row.
			page.categoryContainer.addView(ItemViewFactory.createDivider(page.getActivity()));
			DPayGoodsCategory category = (DPayGoodsCategory) page.categories.get(i);
			View itemView = ItemViewFactory.createCategoryItem(page.getActivity(), category.categoryName);
			itemView.setTag(category);
			itemView.setOnClickListener(page.categoryClickListener);
			page.categoryContainer.addView(itemView);
		}
	}

	@Override
	public final Dialog createDialog(int id, Bundle data) {
		Dialog dialog;
		switch (id) {
		case 11:
			// 显示应用的消息
			String title = data.getString("message_title");
			String message = data.getString("message_content");
			AlertDialog alertDialog = (new AlertDialog.Builder(getActivity())).create();
			// 要在show()方法之后再设置对话框所要显示的内容
			alertDialog.show();
			Window window = alertDialog.getWindow();
			// setContentView replaces the alert's whole layout, so the title, content and button
			// come from dpay_dialog_app_msg.
			window.setContentView(ResourceUtils.getLayout("dpay_dialog_app_msg"));
			// An empty title or message leaves the layout's own text in place.
			if (!TextUtils.isEmpty(title)) {
				((TextView) window.findViewById(ResourceUtils
						.getId("dpay_msg_title"))).setText(title);
			}
			if (!TextUtils.isEmpty(message)) {
				((TextView) window.findViewById(ResourceUtils
						.getId("dpay_msg_content"))).setText(WidthUtils
						.toHalfWidth(message));
			}
			// The alert was built without buttons, so the layout's OK button gets a listener
			// holding this dialog.
			window.findViewById(ResourceUtils.getId("dpay_btn_ok"))
					.setOnClickListener(new DialogDismissClickListener(this, alertDialog));
			dialog = alertDialog;
			break;
		default:
			// Ids other than 11 yield null here instead of going to the base class.
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(
				ResourceUtils.getLayout("dpay_goods_category"), null);
		// 初始化消费方式CheckBox
		consumptionCheck = ((CheckBox) view
				.findViewById(ResourceUtils.getId("dpay_consumption_category")));
		notConsumptionCheck = ((CheckBox) view
				.findViewById(ResourceUtils.getId("dpay_not_consumption_category")));
		subscribeCheck = ((CheckBox) view
				.findViewById(ResourceUtils.getId("dpay_subscribe_category")));
		categoryContainer = (LinearLayout) view
				.findViewById(ResourceUtils.getId("dpay_ll_goods_category"));
		// The category task is enqueued on every createView. The message task is enqueued only the
		// first time, since messageTask is then no longer null.
		if (categoryTask == null) {
			categoryTask = new PageTask(categoryLoader);
			addTask(categoryTask);
		}
		categoryTask.enqueue(false, new Object[0]);
		if (messageTask == null) {
			messageTask = new PageTask(messageLoader);
			addTask(messageTask);
			messageTask.enqueue(false, new Object[0]);
		}
		return view;
	}

	@Override
	public final String getTitle() {
		return ResourceUtils.getString("dpay_shopping_mall");
	}
}
