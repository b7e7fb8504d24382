/*
 * Called back with the top menu view once it exists. It gives each of the five menu buttons the
 * activity's single clickListener, so that listener must tell the buttons apart itself.
 */
package com.norvania.dpaysdk.page;

import android.view.View;

import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.ui.ViewCallback;

/**
 * Wires the five top menu buttons to the activity's shared clickListener once the popup view
 * exists.
 */
final class MenuButtonsBinder implements ViewCallback{
    final PageActivity activity;

    MenuButtonsBinder(PageActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onViewReady(View view){
        // Each id must exist in the dpay_top_menu layout; if not, findViewById returns null and
        // this call throws.
        view.findViewById(ResourceUtils.getId("dpay_btn_user_center_page")).setOnClickListener(activity.clickListener);
        view.findViewById(ResourceUtils.getId("dpay_btn_goods_mall_page")).setOnClickListener(activity.clickListener);
        view.findViewById(ResourceUtils.getId("dpay_btn_recharge_center_page")).setOnClickListener(activity.clickListener);
        view.findViewById(ResourceUtils.getId("dpay_btn_feedback_page")).setOnClickListener(activity.clickListener);
        // A new menu button needs its id added here as well as in the layout, or it gets no
        // listener.
        view.findViewById(ResourceUtils.getId("dpay_btn_about_us")).setOnClickListener(activity.clickListener);
    }
}
