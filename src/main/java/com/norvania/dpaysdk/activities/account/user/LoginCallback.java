/*
 * Logs in with the LoginPage's account and password and acts on the result. On success it saves
 * the login, moves cart goods to the returned uin, and closes the page with RESULT_OK or shows the
 * user center, depending on mode. A welcome toast and the login listeners follow. Known failure
 * codes map to fixed resource keys and any other code to its server message; in every case the
 * login button is re-enabled.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.app.Activity;

import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.net.response.LoginResponse;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.page.PageFragmentCallback;
import com.norvania.dpaysdk.ui.WelcomeToast;

final class LoginCallback extends PageFragmentCallback {
	/*package*/ final LoginPage loginPage;
	
	LoginCallback(LoginPage loginPage, PageFragment fragment) {
		super(fragment);
		this.loginPage = loginPage;
	}

	@Override
	public final Object fetchResult() {
		return AccountApi.login(loginPage.account, loginPage.password);
	}

	@Override
	public final void onResponse(Object result, boolean handled) {
		if (!handled) {
			final LoginResponse response = (LoginResponse) result;
			if (response.getResultCode() == ResultCode.SUCCESS) {
				// save user information
				LoginPage.saveLogin(loginPage, response);
				// handle shopping cart
				ShoppingCart shoppingCart = ShoppingCart.getInstance();
				// The goods returned by removeAllGoods(0) are re-added under the logged-in uin, so
				// they carry over to the user's cart.
				shoppingCart.addAllGoods(response.getUin(),
						shoppingCart.removeAllGoods(0));
				// jump according to mode
				switch (loginPage.mode) {
				case 1:
				case 2:
				case 3: {
					loginPage.getActivity().setResult(Activity.RESULT_OK);
					loginPage.close();
					break;
				}
				default: {
					// show user center
					loginPage.notifyPageReady();
					loginPage.getController().showPage(
							new UserCenterPage(loginPage.getActivity()));
					break;
				}
				}
				new WelcomeToast(loginPage.getActivity()).show();
				LoginPage.notifyLoginListeners();
			} else if (response.getResultCode() == ResultCode.USER_NOT_EXIST
					|| response.getResultCode() == ResultCode.PASSWORD_ERROR) {
				// USER_NOT_EXIST and PASSWORD_ERROR share one message, so the form never tells
				// which of the two failed.
				loginPage.reportError("dpay_user_or_password_error");
			} else if (response.getResultCode() == ResultCode.USER_FORBIDDEN) {
				loginPage.reportError("dpay_user_forbidden");
			} else {
				loginPage.reportError(response.getResultCode().message);
			}
		}
		// Also runs after a reported error, so a failed login never leaves the button disabled.
		loginPage.loginButton.setEnabled(true);
	}
}
