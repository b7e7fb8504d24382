/*
 * Base callback that turns a finished response into a DPayResultCode and hands it to the
 * subclass's onResultCode; onStart and onFinish are final no-ops.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.listener.DPayListener;
import com.norvania.dpaysdk.net.response.BaseResponse;
import com.norvania.dpaysdk.page.PageTaskCallback;

public abstract class ListenerCallback implements PageTaskCallback {
    protected DPayListener listener;

    @Override
    public void onComplete(String key, Object result) {
        // Dispatch happens only when a listener is set and its isEnabled returns false; result
        // must then be a BaseResponse.
        if(this.listener != null && !this.listener.isEnabled()) {
            BaseResponse response = (BaseResponse)result;
            DPayResultCode resultCode = DPayResultCode.fromCode(response.getResultCode().code);
            this.onResultCode(resultCode, result);
        }
    }

    public abstract void onResultCode(DPayResultCode resultCode, Object result);

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }
}
