package com.norvania.dpaysdk.example;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.StandIn;
import com.norvania.dpaysdk.UserSession;
import com.norvania.dpaysdk.activities.DPayShoppingMallPages;
import com.norvania.dpaysdk.listener.DPayOnSDKListener;
import com.norvania.dpaysdk.stubserver.PaymentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;

/**
 * The host app's part: start the SDK against the stand-in server, open the shopping mall, print
 * what the screen shows and save it to target/shopping-mall.png. Not in the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostAppExample {

	@Test
	public void openShoppingMall() throws Exception {
		PaymentServer server = new PaymentServer();
		String url = server.start();
		Application app = RuntimeEnvironment.getApplication();
		// Each SDK lifecycle callback is printed, so the output shows which of them fired while
		// the mall opened.
		DPayManager.sdkListeners.add(new DPayOnSDKListener() {
			public void onSdkInit() {
				System.out.println("SDK: init");
			}

			public void onSdkLogin() {
				System.out.println("SDK: login");
			}

			public void onSdkExit() {
				System.out.println("SDK: exit");
			}
		});
		// the app's id and key, as the stand-in's payment-server.json holds them
		DPayManager.init(app, 7001, "3f9c1a7e5b2d4068", url);

		// The mall is built with an explicit Intent addressed to its own class, then set up
		// through resume.
		Activity mall = Robolectric.buildActivity(DPayShoppingMallPages.class,
				new Intent(app, DPayShoppingMallPages.class)).setup().get();
		View screen = mall.getWindow().getDecorView();
		// the mall loads its categories and shows the server's latest message
		StandIn.await(() -> texts(screen, new StringBuilder()).indexOf("Potions") >= 0
				&& UserSession.getInstance().getLastMessageCode() != 0);

		// the screen, then each dialog over it, centred as the window manager places it
		StringBuilder shown = texts(screen, new StringBuilder());
		// Native graphics mode lets these draw calls produce real pixels in the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		// The LinkedHashSet drops duplicate entries while keeping show order, so each dialog is
		// printed and drawn once and later dialogs land on top.
		for (Dialog dialog : new LinkedHashSet<Dialog>(ShadowDialog.getShownDialogs())) {
			if (!dialog.isShowing())
				continue;
			View window = dialog.getWindow().getDecorView();
			texts(window, shown.append("-- dialog --\n"));
			// Each dialog first dims everything already drawn, so a second dialog also dims the
			// first.
			canvas.drawColor(0x99000000);
			canvas.save();
			// Integer centring: a 480 px wide screen and a 320 px wide dialog give an x offset of
			// 80; save and restore keep that offset from carrying over to the next dialog.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2, (screen.getHeight() - window.getHeight()) / 2);
			window.draw(canvas);
			canvas.restore();
		}
		System.out.print(shown);
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/shopping-mall.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: target/shopping-mall.png");
		server.stop();
	}

	private static StringBuilder texts(View view, StringBuilder out) {
		// Invisible and gone views are skipped along with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		// Depth-first, so the printed texts follow the view tree's child order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}
}
