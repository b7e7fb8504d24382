/*
 * Holds the shared state of a short-lived welcome window, which its show, hide and remove tasks
 * read and set; show posts the show task, which starts that chain.
 */
package com.norvania.dpaysdk.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WelcomeToast {

    Context appContext;
    WindowManager windowManager;
    int durationMs = 3000;
    View welcomeView;
    ViewGroup container;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the toast, so that
     * thread must have one, normally the main thread.
     */
    Handler handler = new Handler();

    Runnable showTask = new WelcomeShowTask(this);
    Runnable hideTask = new WelcomeHideTask(this);

    public WelcomeToast(Context context) {
        appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public final void show() {
        handler.post(showTask);
    }

}
