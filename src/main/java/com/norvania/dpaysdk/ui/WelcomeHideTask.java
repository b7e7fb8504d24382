/*
 * Runnable that plays the exit animation on the welcome view and attaches the exit listener, which
 * removes the window after the animation ends.
 */
package com.norvania.dpaysdk.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvania.dpaysdk.resource.ResourceUtils;

final class WelcomeHideTask implements Runnable {

    final WelcomeToast welcome;

    WelcomeHideTask(WelcomeToast welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void run() {
        // The show task must have run first, since only it sets welcomeView.
        View view = welcome.welcomeView;
        Animation exit = AnimationUtils.loadAnimation(welcome.appContext, ResourceUtils.getAnim("dpay_welcome_exit"));
        exit.setAnimationListener(new WelcomeExitListener(welcome));
        view.startAnimation(exit);
    }
}
