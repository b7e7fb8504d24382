/*
 * Click handler for the buttons in the navigation popup: it first dismisses the popup, then
 * compares the view's id with each button's resource id in turn. It starts the matching page
 * activity or, for the about button, shows dialog 999, which PageActivity.onCreateDialog builds.
 * An id that matches none of the buttons only closes the popup.
 */
package com.norvania.dpaysdk.page;

import android.content.Intent;
import android.view.View;

import com.norvania.dpaysdk.activities.DPayOtherPages;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.activities.DPayShoppingMallPages;
import com.norvania.dpaysdk.activities.DPayUserCenterPages;
import com.norvania.dpaysdk.resource.ResourceUtils;

final class PageNavigationClickListener implements View.OnClickListener {
    final PageActivity activity;

    PageNavigationClickListener(PageActivity page) {
        activity = page;
    }

    @Override
    public final void onClick(View v) {
        int viewID = v.getId();
        activity.navigationCheckBox.dismissPopup();
        // Resource ids are looked up by name at runtime, so they are not compile-time constants,
        // and an if chain is used instead of a switch.
        if (viewID == ResourceUtils.getId("dpay_btn_user_center_page"))
            activity.startActivity(new Intent(activity, DPayUserCenterPages.class));//用户中心
        else if (viewID == ResourceUtils.getId("dpay_btn_goods_mall_page"))
            activity.startActivity(new Intent(activity, DPayShoppingMallPages.class));//商品商城
        else if (viewID == ResourceUtils.getId("dpay_btn_recharge_center_page"))
            activity.startActivity(new Intent(activity, DPayRechargeCenterPages.class));//充值中心
        else if (viewID == ResourceUtils.getId("dpay_btn_feedback_page"))
            activity.startActivity(new Intent(activity, DPayOtherPages.class));//问题反馈
        else if (viewID == ResourceUtils.getId("dpay_btn_about_us"))
            activity.showDialog(999);//关于我们
    }
}
