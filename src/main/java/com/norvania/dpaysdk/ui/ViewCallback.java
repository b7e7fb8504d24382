/*
 * Callback that receives the popup's inflated content view once it is built.
 */
package com.norvania.dpaysdk.ui;

import android.view.View;

public interface ViewCallback {

    public void onViewReady(View popupView);
}
