package com.norvania.dpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.norvania.dpaysdk.activities.DPayOtherPages;
import com.norvania.dpaysdk.activities.DPayRechargeCenterPages;
import com.norvania.dpaysdk.activities.DPayShoppingMallPages;
import com.norvania.dpaysdk.activities.DPayUserCenterPages;
import com.norvania.dpaysdk.listener.DPayLoginListener;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.page.PageActivity;
import com.norvania.dpaysdk.page.PageFragment;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.stubserver.PaymentServer;
import com.norvania.dpaysdk.ui.SpinnerCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private PaymentServer server;
	private final List<String> sdkEvents = new ArrayList<String>();

	@Before
	public void startSdkAtStandIn() throws Exception {
		server = StandIn.start();
		StandIn.recordSdkEvents(sdkEvents);
	}

	@After
	public void stopStandIn() {
		DPayManager.sdkListeners.clear();
		DPayManager.clearSession();
		server.stop();
	}

	private static Activity open(Class<? extends Activity> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static View view(Activity activity, String id) {
		return activity.findViewById(ResourceUtils.getId(id));
	}

	private static String title(Activity activity) {
		return ((TextView) ((TextSwitcher) view(activity, "dpay_page_title")).getCurrentView()).getText().toString();
	}

	private static void login(String user) throws InterruptedException {
		AccountApi.register(user, "secret1");
		new com.norvania.dpaysdk.request.LoginPage(user, "secret1", new DPayLoginListener() {
			public void onResult(DPayResultCode result) {
			}
		}).start();
		StandIn.await(() -> DPayManager.isLoggedIn());
	}

	@Test
	public void eachActivityOpensWithItsFirstPage() {
		Object[][] firstPages = { { DPayUserCenterPages.class, "欢迎", "dpay_btn_login" },
				{ DPayShoppingMallPages.class, "商城", "dpay_ll_goods_category" },
				{ DPayRechargeCenterPages.class, "充值中心", "dpay_et_recharge_amount" },
				{ DPayOtherPages.class, "意见反馈", "dpay_et_feedback_content" } };
		for (Object[] page : firstPages) {
			Activity activity = open((Class<? extends Activity>) page[0]);
			assertEquals(page[1], title(activity));
			assertTrue(page[2] + " shown", view(activity, (String) page[2]).isShown());
			// nobody is logged in: the menu keeps its idle look and ignores taps
			assertFalse(view(activity, "dpay_navigation").isClickable());
		}
	}

	@Test
	public void closeButtonClosesAndTellsTheSdkListeners() {
		Activity activity = open(DPayShoppingMallPages.class);
		sdkEvents.clear();

		view(activity, "dpay_closed").performClick();
		assertTrue(activity.isFinishing());
		assertEquals("[init]", sdkEvents.toString());
	}

	@Test
	public void menuOpensTheAboutDialogOnceLoggedIn() throws Exception {
		login("bob");
		StandIn.await(() -> DPayManager.getConfig().getAppName().length() > 0);
		Activity activity = open(DPayUserCenterPages.class);
		view(activity, "dpay_navigation").performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());

		menu.getContentView().findViewById(ResourceUtils.getId("dpay_btn_about_us")).performClick();
		assertFalse(menu.isShowing());
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("关于我们", shadowOf(about).getTitle().toString());
		assertEquals("Harbour Quest", ((TextView) about.findViewById(ResourceUtils.getId("dpay_app_name"))).getText().toString());
		assertEquals("1.1\nCopyright 2014 Harbour Quest. All rights reserved.",
				((TextView) about.findViewById(ResourceUtils.getId("dpay_app_about"))).getText().toString());
		assertEquals("V1.1\n动支付@示例公司", ((TextView) about.findViewById(ResourceUtils.getId("dpay_sdk_about"))).getText().toString());
	}

	@Test
	public void menuButtonsOpenTheirActivities() throws Exception {
		login("carol");
		Activity activity = open(DPayShoppingMallPages.class);
		Object[][] buttons = { { "dpay_btn_user_center_page", DPayUserCenterPages.class },
				{ "dpay_btn_goods_mall_page", DPayShoppingMallPages.class },
				{ "dpay_btn_recharge_center_page", DPayRechargeCenterPages.class },
				{ "dpay_btn_feedback_page", DPayOtherPages.class } };
		for (Object[] button : buttons) {
			view(activity, "dpay_navigation").performClick();
			PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			menu.getContentView().findViewById(ResourceUtils.getId((String) button[0])).performClick();
			assertEquals(((Class) button[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void failedRequestShowsItsTipAndHidesTheProgress() throws Exception {
		server.stop();
		open(DPayShoppingMallPages.class);
		StandIn.await(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast())
				&& !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void menuBoxOpensOnlyOnceSetUpWhetherInflatedOrBuiltInCode() {
		Activity activity = open(DPayShoppingMallPages.class);
		// nobody is logged in, so the menu was never set up: a click opens nothing
		view(activity, "dpay_navigation").performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		SpinnerCheckBox box = new SpinnerCheckBox(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(box);
		box.setup(ResourceUtils.getLayout("dpay_top_menu"), null);
		box.performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void pageWithoutAViewShowsItsTitleAndOutlastsARotation() {
		ActivityController<DPayOtherPages> controller = Robolectric.buildActivity(DPayOtherPages.class).setup();
		PageActivity activity = controller.get();
		activity.pageController.showPage(new PageFragment(activity) {
			public String getTitle() {
				return "no view";
			}
		});
		assertEquals("no view", title(activity));

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);
	}
}
