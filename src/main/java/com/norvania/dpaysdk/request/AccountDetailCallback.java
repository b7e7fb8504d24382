/*
 * Fetches account totals through FeedbackApi.getAccountDetail and copies them into the current
 * session user. onComplete first runs the shared ListenerCallback dispatch. Then, for a non-null
 * response with a SUCCESS code, it writes the present, consume and recharge totals and their
 * official counterparts onto the UserSession user.
 */
package com.norvania.dpaysdk.request;

import com.norvania.dpaysdk.DPayResultCode;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.entity.DPayUser;
import com.norvania.dpaysdk.listener.DPayGetAccountDetailListener;
import com.norvania.dpaysdk.net.FeedbackApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.AccountInfoResponse;

final class AccountDetailCallback extends ListenerCallback {
    public AccountDetailCallback() {
        // With no listener set, the base onComplete never calls onResultCode, so only the session
        // update in onComplete takes effect.
        this.listener = null;
    }

    @Override
    public final Object fetchResult() {
        return FeedbackApi.getAccountDetail();
    }

    @Override
    public final void onResultCode(DPayResultCode resultCode, Object result) {
        AccountInfoResponse response = (AccountInfoResponse)result;
        DPayGetAccountDetailListener detailListener = (DPayGetAccountDetailListener)this.listener;
        response.getPresentTotal();
        response.getConsumeTotal();
        response.getRechargeTotal();
        detailListener.onGetAccountDetail();
    }

    @Override
    public final void onComplete(String key, Object result) {
        super.onComplete(key, result);
        // A null result, or a code other than SUCCESS, leaves the session user unchanged.
        if(result != null) {
            AccountInfoResponse response = (AccountInfoResponse)result;
            if(response.getResultCode() == ResultCode.SUCCESS) {
                DPayUser user = UserSession.getInstance().getUser();
                user.balance = response.getPresentTotal();
                user.consumeTotal = response.getConsumeTotal();
                user.rechargeTotal = response.getRechargeTotal();
                user.officialBalance = response.getOfficePresent();
                user.officialConsumeTotal = response.getOfficeConsume();
                user.officialRechargeTotal = response.getOfficeRecharge();
            }
        }

    }
}
