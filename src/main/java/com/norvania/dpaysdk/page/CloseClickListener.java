package com.norvania.dpaysdk.page;

import android.view.View;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;

import java.util.List;

/**
 * Close button: closes the top page, or the whole activity when there is none.
 */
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
        List listenerArray = DPayManager.sdkListeners;
        // Goes from the last listener to the first, skips null entries and calls onSdkInit on
        // each.
        for (int j = listenerArray.size() - 1; j >= 0; j--) {
            DPayOnSDKListener listener1 = (DPayOnSDKListener) listenerArray.get(j);
            if (listener1 != null)
                listener1.onSdkInit();
        }
    }
}
