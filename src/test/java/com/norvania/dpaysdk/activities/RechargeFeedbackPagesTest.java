package com.norvania.dpaysdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.StandIn;
import com.norvania.dpaysdk.net.AccountApi;
import com.norvania.dpaysdk.net.ResultCode;
import com.norvania.dpaysdk.resource.ResourceUtils;
import com.norvania.dpaysdk.stubserver.PaymentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeFeedbackPagesTest {

	private PaymentServer server;

	@Before
	public void startSdkAtStandIn() throws Exception {
		server = StandIn.start();
		assertSame(ResultCode.SUCCESS, AccountApi.register("gina", "secret1").getResultCode());
	}

	@After
	public void stopStandIn() {
		DPayManager.clearSession();
		server.stop();
	}

	private static <T extends View> T view(Activity activity, String id) {
		return (T) activity.findViewById(ResourceUtils.getId(id));
	}

	private static void submit(Activity activity) {
		((ViewGroup) view(activity, "dpay_subtitle_right_content")).getChildAt(0).performClick();
	}

	@Test
	public void rechargeShowsThePaymentPageTheServerAnswers() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DPayRechargeCenterPages.class)
				.putExtra("extra_recharge_mode", 0).putExtra("extra_recharge_amount", 3);
		Activity activity = Robolectric.buildActivity(DPayRechargeCenterPages.class, intent).setup().get();
		assertEquals("3", ((EditText) view(activity, "dpay_et_recharge_amount")).getText().toString());

		submit(activity);
		WebView web = view(activity, "dpay_webview");
		StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(DPayManager.getServerUrl() + "pay/"));
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	@Test
	public void feedbackShowsTheServerAnswer() throws Exception {
		Activity activity = Robolectric.buildActivity(DPayOtherPages.class).setup().get();
		EditText content = view(activity, "dpay_et_feedback_content");
		((EditText) view(activity, "dpay_et_feedback_contact")).setText("gina@example.com");
		content.setText("The potions are too dear.");
		submit(activity);
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(ResourceUtils.getString("dpay_feedback_successed"), ShadowToast.getTextOfLatestToast());

		// a refused answer shows the server's reason and lets the user send again
		ShadowToast.reset();
		content.setText("bad");
		submit(activity);
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(ResultCode.FEED_BACK_DATA_SCHEME_ERROR.message, ShadowToast.getTextOfLatestToast());
		assertTrue(((ViewGroup) view(activity, "dpay_subtitle_right_content")).getChildAt(0).isEnabled());
	}
}
