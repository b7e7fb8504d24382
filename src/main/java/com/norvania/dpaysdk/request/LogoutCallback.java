/*
 * Ends the current login and notifies listeners. fetchResult calls AccountApi.logout with the
 * session id only when logged in; otherwise it builds an INVALIDATE_LOGIN response locally.
 * onResultCode tells the caller's listener and each SDK listener.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.listener.DPayLogoutListener;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.LogoutResponse;
import com.norvania.dpaysdk.net.response.ResponsePacket;

final class LogoutCallback extends ListenerCallback {
    public LogoutCallback(DPayLogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object fetchResult() {
        return DPayManager.isLoggedIn()?AccountApi.logout(DPayManager.getSessionId()):new LogoutResponse(new ResponsePacket(ResultCode.INVALIDATE_LOGIN, ""));
    }

    @Override
    public final void onResultCode(DPayResultCode resultCode, Object result) {
        DPayLogoutListener logoutListener = (DPayLogoutListener)this.listener;
        logoutListener.onLogout();

        // Runs from the last index down and skips null entries, as the login flow does.
        for(int i = DPayManager.sdkListeners.size() - 1; i >= 0; --i) {
            DPayOnSDKListener sdkListener = DPayManager.sdkListeners.get(i);
            if(sdkListener != null) {
                sdkListener.onSdkExit();
            }
        }

    }

    @Override
    public final void onComplete(String key, Object result) {
        super.onComplete(key, result);
        // The session is cleared after the listeners run, and also when the base dispatch sent
        // nothing, so it happens on every completion.
        DPayManager.clearSession();
    }
}
