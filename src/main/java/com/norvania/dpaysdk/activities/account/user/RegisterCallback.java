/*
 * Runs account registration for a RegisterPage: fetchResult sends the page's stored username and
 * password through AccountApi.register, and onResponse applies the reply to the page. On SUCCESS
 * it reports, saves the user info and replaces the current page with a RegisterSucceededPage; any
 * other result code shows that code's message. The register button is re-enabled on every path.
 */
package com.norvania.dpaysdk.activities.account.user;

import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.RegisterResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;

final class RegisterCallback extends PageFragmentCallback {
    RegisterCallback(RegisterPage owner, PageFragment page) {
        super(page);
        this.owner = owner;
    }

    @Override
    public final Object fetchResult() {
        return AccountApi.register(this.owner.username, this.owner.password);
    }

    @Override
    public final void onResponse(Object result, boolean handled) {
        // When handled is true the response is not inspected; only the button is re-enabled.
        if(handled) {
            this.owner.registerButton.setEnabled(true);
        } else {
            RegisterResponse response = (RegisterResponse)result;
            if(response.getResultCode() == ResultCode.SUCCESS) {
                this.owner.reportSuccess("dpay_regist_successed");
                this.owner.saveUserInfo(response);
                // The current page is popped before the success page is shown, so the success page
                // takes its place rather than stacking on top of it.
                this.owner.getController().popPage();
                this.owner.getController().showPage(new RegisterSucceededPage(this.owner.getActivity()));
            } else if(response.getResultCode() == ResultCode.USER_ALREADY_EXIST) {
                this.owner.reportError(response.getResultCode().message);
            } else {
                this.owner.reportError(response.getResultCode().message);
            }

            this.owner.registerButton.setEnabled(true);
        }
    }

    final RegisterPage owner;
}
