package com.norvania.dpaysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvania.dpaysdk.listener.DPayOnSDKListener;
import com.norvania.dpaysdk.stubserver.PaymentServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in payment server and points the SDK's start at it, as a host app would.
 */
public final class StandIn {

	private StandIn() {
	}

	public static PaymentServer start() throws Exception {
		PaymentServer server = new PaymentServer();
		String url = server.start();
		InputStream in = PaymentServer.class.getResourceAsStream("payment-server.json");
		JSONObject app = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("app");
		in.close();
		DPayManager.init(RuntimeEnvironment.getApplication(), app.getInt("app_id"), app.getString("app_key"), url);
		return server;
	}

	/**
	 * Makes events the only SDK listener's record: "init", "login" and "exit" as they are called.
	 */
	public static void recordSdkEvents(final List<String> events) {
		DPayManager.sdkListeners.clear();
		DPayManager.sdkListeners.add(new DPayOnSDKListener() {
			public void onSdkInit() {
				events.add("init");
			}

			public void onSdkLogin() {
				events.add("login");
			}

			public void onSdkExit() {
				events.add("exit");
			}
		});
	}

	/**
	 * Runs the main looper until done holds; the SDK's tasks answer there from its own threads.
	 */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("no answer in 10 s", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
