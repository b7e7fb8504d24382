package com.norvania.dpaysdk.activities.account.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.ShoppingCart;
import com.norvania.dpaysdk.StandIn;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.activities.DPayUserCenterPages;
import com.norvania.dpaysdk.entity.DPayGoodsDetails;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.stubserver.PaymentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {

	private PaymentServer server;
	private PageActivity activity;
	private final List<String> sdkEvents = new ArrayList<String>();

	@Before
	public void startStandIn() throws Exception {
		StandIn.recordSdkEvents(sdkEvents);
		server = StandIn.start();
	}

	@After
	public void stopStandIn() {
		DPayManager.clearSession();
		DPayManager.sdkListeners.clear();
		ShoppingCart.getInstance().removeAllGoods(0);
		server.stop();
	}

	private void open(String action) {
		activity = Robolectric.buildActivity(DPayUserCenterPages.class, new Intent(action)).setup().get();
	}

	/** the shown page's view: the last visible one */
	private View view(String id) {
		ViewGroup pages = activity.getContentLayout();
		for (int i = pages.getChildCount() - 1; i >= 0; i--) {
			if (pages.getChildAt(i).getVisibility() == View.VISIBLE)
				return pages.getChildAt(i).findViewById(ResourceUtils.getId(id));
		}
		return null;
	}

	private String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void type(String id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** the title bar's submit button */
	private void submit() {
		((ViewGroup) activity.findViewById(ResourceUtils.getId("dpay_subtitle_right_content"))).getChildAt(0)
				.performClick();
	}

	private void click(String id) {
		view(id).performClick();
	}

	private void awaitPage(Class<?> page) throws InterruptedException {
		StandIn.await(() -> page.isInstance(activity.pageController.getTop()));
	}

	/** awaits the tip the string of that name shows */
	private void awaitTip(String name) throws InterruptedException {
		StandIn.await(() -> ResourceUtils.getString(name).equals(ShadowToast.getTextOfLatestToast()));
	}

	private void awaitTipText(String text) throws InterruptedException {
		StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private void login(String user, String password) throws InterruptedException {
		type("dpay_et_user", user);
		type("dpay_et_password", password);
		click("dpay_btn_login");
	}

	/** an account made on the server, logged in through the login page; the user center shows */
	private void loggedIn(String user) throws InterruptedException {
		AccountApi.register(user, "secret1");
		DPayManager.clearSession();
		open(null);
		login(user, "secret1");
		awaitPage(UserCenterPage.class);
	}

	@Test
	public void loginKeepsUserMovesCartWelcomesAndSavesPassword() throws Exception {
		AccountApi.register("alice", "secret1");
		DPayManager.clearSession();
		DPayGoodsDetails goods = new DPayGoodsDetails();
		goods.goodsId = 3;
		goods.goodsType = 1;
		ShoppingCart.getInstance().addGoods(0, goods);
		open(null);
		assertTrue(((CheckBox) view("dpay_checkbox_save_password")).isChecked());

		login("alice", "secret1");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		awaitPage(UserCenterPage.class);
		assertFalse(progress.isShowing());
		assertEquals("用户中心", ((TextView) ((TextSwitcher) activity.findViewById(ResourceUtils.getId("dpay_page_title")))
				.getCurrentView()).getText().toString());
		assertTrue(activity.findViewById(ResourceUtils.getId("dpay_navigation")).isClickable());
		assertEquals("alice", text("dpay_tv_username"));
		assertTrue(sdkEvents.contains("login"));
		assertTrue(ShoppingCart.getInstance().getGoods(0).isEmpty());
		assertEquals(3, ((DPayGoodsDetails) ShoppingCart.getInstance().getGoods(DPayManager.getUserId()).get(0)).goodsId);
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		String welcome = null;
		for (View window : windows.getViews()) {
			View text = window.findViewById(ResourceUtils.getId("dpay_tv_toastview"));
			welcome = text != null ? ((TextView) text).getText().toString() : welcome;
		}
		assertEquals("alice，欢迎回来", welcome);

		DPayManager.clearSession();
		open(null);
		assertEquals("alice", text("dpay_et_user"));
		assertEquals("secret1", text("dpay_et_password"));
	}

	@Test
	public void loginRefusesEmptyFieldsLocallyAndAWrongPasswordAtTheServer() throws Exception {
		AccountApi.register("bob", "secret1");
		DPayManager.clearSession();
		open(null);
		LoginPage page = (LoginPage) activity.pageController.getTop();

		login("", "secret1");
		assertEquals(ResourceUtils.getString("dpay_user_is_null_error"), ShadowToast.getTextOfLatestToast());
		assertNotNull(view("dpay_et_user").getAnimation());
		login("bob", "");
		assertNotNull(view("dpay_et_password").getAnimation());
		assertNull(page.loginTask);

		login("bob", "secret2");
		awaitTip("dpay_user_or_password_error");
		assertFalse(DPayManager.isLoggedIn());
	}

	@Test
	public void loginForAPaymentReturnsOkAndCloses() throws Exception {
		AccountApi.register("carol", "secret1");
		DPayManager.clearSession();
		open("com.norvania.dpaysdk.LoginActivity.action_payment");

		login("carol", "secret1");
		StandIn.await(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(DPayManager.isLoggedIn());
	}

	@Test
	public void registerSuggestsANameShowsThePolicyChecksTheFormAndSucceeds() throws Exception {
		open(null);
		click("dpay_btn_regist");
		awaitPage(RegisterPage.class);
		StandIn.await(() -> text("dpay_et_user").matches("player\\d+"));

		click("dpay_btn_registration_agreement");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		WebView policy = (WebView) dialog.findViewById(ResourceUtils.getId("dpay_webview"));
		StandIn.await(() -> shadowOf(policy).getLastLoadedUrl() != null);
		assertEquals(DPayManager.getServerUrl() + "policy", shadowOf(policy).getLastLoadedUrl());
		// Robolectric's WebView loads nothing: the page's end is told as the platform would
		shadowOf(policy).getWebViewClient().onPageFinished(policy, shadowOf(policy).getLastLoadedUrl());
		assertEquals(View.VISIBLE, policy.getVisibility());
		dialog.dismiss();

		type("dpay_et_user", "ab");
		click("dpay_btn_agree_and_regist");
		assertEquals(ResourceUtils.getString("dpay_user_format_error"), ShadowToast.getTextOfLatestToast());
		type("dpay_et_user", "dave");
		type("dpay_et_password", "12345");
		click("dpay_btn_agree_and_regist");
		assertEquals(ResourceUtils.getString("dpay_password_not_meet_requirements"), ShadowToast.getTextOfLatestToast());

		type("dpay_et_password", "secret1");
		click("dpay_btn_agree_and_regist");
		awaitPage(RegisterSucceededPage.class);
		assertEquals("dave", DPayManager.getUserName());
		click("dpay_btn_back_again");
		awaitPage(UserCenterPage.class);
		assertEquals("dave", text("dpay_tv_username"));
		DPayManager.clearSession();
		open(null);
		assertEquals("secret1", text("dpay_et_password"));
	}

	@Test
	public void retrievePasswordByNameOrMailShowsTheServersAnswer() throws Exception {
		AccountApi.register("erin", "secret1");
		AccountApi.bindMail("erin", "secret1", "erin@example.org");
		AccountApi.register("frank", "secret1");
		DPayManager.clearSession();
		open(null);
		click("dpay_btn_retrieve_password");
		awaitPage(RetrievePasswordPage.class);

		type("dpay_et_user", "frank");
		submit();
		awaitTipText(ResultCode.USER_NOT_BIND_EMAIL.message);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		type("dpay_et_user", "erin");
		submit();
		awaitTip("dpay_retrieve_password_successed");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		awaitPage(LoginPage.class);

		click("dpay_btn_retrieve_password");
		awaitPage(RetrievePasswordPage.class);
		type("dpay_et_user", "erin@example.org");
		submit();
		awaitPage(LoginPage.class);
	}

	@Test
	public void modifyPasswordChecksTheNewOneAndTheOldOneAtTheServer() throws Exception {
		loggedIn("gina");
		click("dpay_rl_modify_password");
		awaitPage(ModifyPasswordPage.class);

		type("dpay_et_old_password", "secret1");
		type("dpay_et_new_password", "123456");
		submit();
		assertEquals(ResourceUtils.getString("dpay_password_not_meet_requirements"), ShadowToast.getTextOfLatestToast());
		type("dpay_et_old_password", "wrong1");
		type("dpay_et_new_password", "secret22");
		submit();
		awaitTipText(ResultCode.OLD_PASSWORD_ERROR.message);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		type("dpay_et_old_password", "secret1");
		submit();
		awaitTip("dpay_modify_password_successed");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		awaitPage(UserCenterPage.class);
		// logged out, the form offers the new password, and it logs in
		click("dpay_btn_logout");
		StandIn.await(() -> !DPayManager.isLoggedIn());
		open(null);
		assertEquals("secret22", text("dpay_et_password"));
		click("dpay_btn_login");
		awaitPage(UserCenterPage.class);
	}

	@Test
	public void bindMailThenChangeIt() throws Exception {
		loggedIn("hank");
		assertEquals("未绑定邮箱", text("dpay_tv_mail"));
		click("dpay_rl_bind_mail");
		awaitPage(BindMailPage.class);

		type("dpay_bind_new_mail", "hank@");
		submit();
		assertEquals(ResourceUtils.getString("dpay_mail_format_error"), ShadowToast.getTextOfLatestToast());
		type("dpay_bind_new_mail", "hank@example.org");
		type("dpay_et_password", "secret1");
		submit();
		awaitTip("dpay_bind_mail_successed");
		awaitPage(UserCenterPage.class);
		assertEquals("hank@example.org", text("dpay_tv_mail"));
		assertEquals(ResourceUtils.getString("dpay_tv_has_not_verification"), text("dpay_btn_user_bind_mail"));

		click("dpay_rl_bind_mail");
		awaitPage(ChangeMailPage.class);
		type("dpay_bind_new_mail", "hank@example.net");
		type("dpay_et_password", "secret1");
		submit();
		awaitPage(UserCenterPage.class);
		assertEquals("hank@example.net", text("dpay_tv_mail"));
	}

	@Test
	public void userCenterShowsBalanceOpensRechargeAndLogsOut() throws Exception {
		AccountApi.register("ivy", "secret1");
		server.raiseBalance("ivy", 12.5f);
		DPayManager.clearSession();
		open(null);
		login("ivy", "secret1");
		awaitPage(UserCenterPage.class);
		assertEquals("余额：12.50gems", text("dpay_tv_balance"));

		click("dpay_rl_recharge");
		assertEquals(DPayRechargeCenterPages.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		click("dpay_btn_logout");
		StandIn.await(() -> activity.isFinishing());
		awaitTip("dpay_logout_success");
		assertFalse(DPayManager.isLoggedIn());
		assertTrue(sdkEvents.contains("exit"));
	}

	@Test
	public void invalidatedLoginLogsOutAndOpensTheUserCenter() throws Exception {
		loggedIn("jack");
		AccountApi.logout(DPayManager.getSessionId());
		click("dpay_rl_modify_password");
		awaitPage(ModifyPasswordPage.class);

		type("dpay_et_old_password", "secret1");
		type("dpay_et_new_password", "secret22");
		submit();
		awaitTip("dpay_invalidate_login");
		assertFalse(DPayManager.isLoggedIn());
		assertEquals(DPayUserCenterPages.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
