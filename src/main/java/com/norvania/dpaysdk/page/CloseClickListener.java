/*
 * Handles PageActivity's close button: it closes the top page when there is one, otherwise
 * finishes the activity. It then calls onSdkInit on each registered SDK listener, walking
 * DPayManager.sdkListeners from last to first and skipping null entries.
 */
package com.norvania.dpaysdk.page;

import android.view.View;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;

import java.util.List;

final class CloseClickListener implements View.OnClickListener {
    final PageActivity activity;

    CloseClickListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PageFragment page = activity.pageController.getTop();
        if (page != null)
            page.close();
        else
            activity.finish();
        // 逆序通知所有SDK监听器
        List listeners = DPayManager.sdkListeners;
        for (int i = listeners.size() - 1; i >= 0; i--) {
            DPayOnSDKListener listener = (DPayOnSDKListener) listeners.get(i);
            if (listener != null)
                listener.onSdkInit();
        }
    }
}
