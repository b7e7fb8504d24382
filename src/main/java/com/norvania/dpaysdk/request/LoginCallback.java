/*
 * Performs a login with the given credentials and publishes the outcome. fetchResult checks its
 * inputs locally before any network call. On SUCCESS, onResultCode copies the returned account
 * fields into the UserSession user. Whatever the code, it then notifies the caller's
 * DPayLoginListener and every registered SDK listener.
 */
package com.norvania.dpaysdk.request;

import android.text.TextUtils;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.listener.DPayLoginListener;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.ResponsePacket;
import com.norvania.dpaysdk.net.response.LoginResponse;

final class LoginCallback extends ListenerCallback {
    private String username;
    private String password;

    public LoginCallback(String username, String password, DPayLoginListener listener) {
        this.username = username;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public final Object fetchResult() {
        // Checks run in order and the first failing one wins: an empty username gives
        // LOGIN_USER_NAME_NULL, then an empty password gives PASSWORD_NULL, then an existing login
        // gives LOGIN_USER_ALREADY_LOGIN. AccountApi.login is called only when all three pass. For
        // example, both fields empty yields LOGIN_USER_NAME_NULL.
        return TextUtils.isEmpty(this.username)?new LoginResponse(new ResponsePacket(ResultCode.LOGIN_USER_NAME_NULL, "")):(TextUtils.isEmpty(this.password)?new LoginResponse(new ResponsePacket(ResultCode.PASSWORD_NULL, "")):(DPayManager.isLoggedIn()?new LoginResponse(new ResponsePacket(ResultCode.LOGIN_USER_ALREADY_LOGIN, "")):AccountApi.login(this.username, this.password)));
    }

    @Override
    public final void onResultCode(DPayResultCode resultCode, Object result) {
        if(DPayResultCode.SUCCESS == resultCode) {
            LoginResponse response = (LoginResponse)result;
            UserSession session = UserSession.getInstance();
            session.setUserName(this.username);
            DPayUser user = session.getUser();
            user.userName = this.username;
            user.id = response.getUin();
            user.balance = response.getPresentTotal();
            user.rechargeTotal = response.getRechargeTotal();
            user.consumeTotal = response.getConsumeTotal();
            user.ustate = response.getUstatus();
            user.email = response.getEmail();
            user.estate = response.getEstatus();
            user.officialBalance = response.getOfficePresent();
            user.officialConsumeTotal = response.getOfficeConsume();
            user.officialRechargeTotal = response.getOfficeRecharge();
        }

        // The caller and the SDK listeners are notified on failures too, not only after SUCCESS.
        DPayLoginListener loginListener = (DPayLoginListener)this.listener;
        loginListener.onResult(resultCode);

        // Iterates from the last index down, so SDK listeners are told in reverse order, and null
        // entries are skipped.
        for(int i = DPayManager.sdkListeners.size() - 1; i >= 0; --i) {
            DPayOnSDKListener sdkListener = DPayManager.sdkListeners.get(i);
            if(sdkListener != null) {
                sdkListener.onSdkLogin();
            }
        }

    }
}
