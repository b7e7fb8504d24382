/*
 * Single-method callback that receives the View that was clicked.
 */
package com.norvania.dpaysdk.ui.pulltorefresh.internal;

import android.view.View;

/**
 * 视图回调
 *
 */
public interface ViewCallback {

	public void onViewClick(View view);
}
