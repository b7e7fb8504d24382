/*
 * Page callback for RegisterPage. It fetches the policy URL through AccountApi.getPolicyUrl and
 * loads that URL into the page's policyWebView.
 */
package com.norvania.dpaysdk.activities.account.user;

import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.UrlResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class PolicyUrlCallback extends PageFragmentCallback {
    PolicyUrlCallback(RegisterPage owner, PageFragment page) {
        super(page);
        this.owner = owner;
    }

    @Override
    public final Object fetchResult() {
        return AccountApi.getPolicyUrl();
    }

    @Override
    public final void onResponse(Object result, boolean handled) {
        // When handled is true nothing happens. With any result code other than SUCCESS, the web
        // view is left unchanged and no error is shown.
        if(!handled) {
            UrlResponse response = (UrlResponse)result;
            if(response.getResultCode() == ResultCode.SUCCESS) {
                this.owner.policyWebView.loadUrl(response.getUrl());
            }
        }
    }

    final RegisterPage owner;
}
