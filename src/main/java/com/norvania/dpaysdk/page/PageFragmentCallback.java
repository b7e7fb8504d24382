/*
 * Bridges a PageTask to a PageFragment: while enabled, it shows the page's progress dialog on
 * start and dismisses it on finish or on completion. On completion the result is cast to
 * BaseResponse. A network error or an invalid login is reported to the page first; an invalid
 * login also logs out and opens the user center. onResponse learns through handled whether either
 * case was already dealt with.
 */
package com.norvania.dpaysdk.page;

import android.content.Intent;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.activities.DPayUserCenterPages;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.BaseResponse;

public abstract class PageFragmentCallback implements PageTaskCallback
{
    final PageFragment page;
    boolean enabled;

    public PageFragmentCallback(PageFragment page)
    {
        this.page = page;
        this.enabled = true;
    }

    @Override
    public final void onComplete(String name, Object result)
    {
        // The result must be a BaseResponse or this cast throws, and a null result fails at
        // getResultCode.
        BaseResponse response=(BaseResponse) result;
        boolean handled = false;
        // 网络不通，直接提示
        if(response.getResultCode()== ResultCode.NET_ERROR){
            page.reportError("dpay_net_error");
            handled = true;
        } else if(response.getResultCode()== ResultCode.INVALIDATE_LOGIN){
            page.reportError("dpay_invalidate_login");
            DPayManager.logout();
            page.getActivity().startActivity(new Intent(page.getActivity(), DPayUserCenterPages.class));
            handled=true;
        }

        onResponse(result, handled);
        if(enabled){
            page.getProgress().dismiss();
        }
    }

    public abstract void onResponse(Object result, boolean handled);

    @Override
    public final void onStart()
    {
        if (this.enabled)
            this.page.getProgress().show();
    }

    @Override
    public final void onFinish()
    {
        if (this.enabled)
            this.page.getProgress().dismiss();
    }
}
