/*
 * Fetches a suggested username for a RegisterPage through AccountApi.fetchUserName and applies it
 * to the page's fields. A non-empty suggestion fills the username field and moves focus to the
 * password field. An empty one leaves focus on the username field for typing. A failure shows the
 * result code's message.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.text.TextUtils;

import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.UserNameResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.resource.ResourceUtils;

final class UsernameFetchCallback extends PageFragmentCallback {
    UsernameFetchCallback(RegisterPage owner, PageFragment page) {
        super(page);
        this.owner = owner;
    }

    @Override
    public final Object fetchResult() {
        return AccountApi.fetchUserName();
    }

    @Override
    public final void onResponse(Object result, boolean handled) {
        // Nothing is touched, not even the hint, when the response was already handled.
        if(!handled) {
            UserNameResponse response = (UserNameResponse)result;
            if(response.getResultCode() == ResultCode.SUCCESS) {
                if(!TextUtils.isEmpty(response.getUname())) {
                    this.owner.usernameEdit.setText(response.getUname());
                    this.owner.passwordEdit.requestFocus();
                } else {
                    this.owner.usernameEdit.requestFocus();
                }
            } else {
                this.owner.reportError(response.getResultCode().message);
            }

            // The hint is set on success and failure alike.
            this.owner.usernameEdit.setHint(ResourceUtils.getString("dpay_input_custom_user_hint"));
        }
    }

    final RegisterPage owner;
}
