/*
 * Page task that fetches the app detail: fetchResult calls AccountApi.getAppDetail. onComplete
 * stores the detail on UserSession only on SUCCESS and logs the result code's message otherwise.
 * onStart and onFinish do nothing.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.AppDetailResponse;
import com.norvania.dpaysdk.page.PageTaskCallback;
import com.norvania.dpaysdk.utils.LogUtils;

public class AppDetailCallback implements PageTaskCallback {
    @Override
    public final void onStart() {
    }

    @Override
    public final Object fetchResult() {
        return AccountApi.getAppDetail();
    }

    @Override
    public final void onComplete(String key, Object result) {
        // A null result is ignored, and on failure any app detail stored earlier is kept.
        if(result != null) {
            AppDetailResponse response = (AppDetailResponse)result;
            if(response.getResultCode() == ResultCode.SUCCESS) {
                UserSession.getInstance().setAppDetail(response.getAppDetail());
            } else {
                LogUtils.logError(response.getResultCode().message);
            }
        }

    }

    @Override
    public final void onFinish() {
    }
}
