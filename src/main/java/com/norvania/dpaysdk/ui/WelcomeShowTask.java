/*
 * Builds the welcome toast and puts it on screen. It inflates the welcome layout, fills its text
 * with the user's name formatted into an HTML string resource, and wraps that view in a container.
 * The container is added as a toast-type window at the top centre. Then the enter animation
 * starts, and its listener chains the later hide and removal.
 */
package com.norvania.dpaysdk.ui;

import android.graphics.PixelFormat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.dpaysdk.DPayManager;
import com.norvania.dpaysdk.resource.ResourceUtils;

final class WelcomeShowTask implements Runnable {

    final WelcomeToast welcome;

    WelcomeShowTask(WelcomeToast welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void run() {
        welcome.welcomeView = View.inflate(welcome.appContext, ResourceUtils.getLayout("dpay_welcome"), null);
        ((TextView) welcome.welcomeView.findViewById(ResourceUtils.getId("dpay_tv_toastview")))
                .setText(
                        Html.fromHtml(
                                String.format(
                                        ResourceUtils.getString("dpay_tv_welcome_back"),
                                        DPayManager.getUserName()
                                )
                        )
                );
        // The container, not the welcome view, is the window that is added here and removed later,
        // and the view animates inside it.
        welcome.container = new LinearLayout(welcome.appContext);
        welcome.container.addView(welcome.welcomeView);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.format = PixelFormat.TRANSLUCENT;
        // The window neither takes focus nor receives touches, so input passes through to the app
        // beneath it.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        welcome.windowManager.addView(welcome.container, params);

        Animation enter = AnimationUtils.loadAnimation(welcome.appContext, ResourceUtils.getAnim("dpay_welcome_enter"));
        enter.setAnimationListener(new WelcomeEnterListener(welcome));
        welcome.welcomeView.startAnimation(enter);
    }
}
