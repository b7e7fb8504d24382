/*
 * Listener on the welcome toast's enter animation: when it ends, the hide task is scheduled on the
 * toast's handler after durationMs, 3000 ms by default, which starts the exit.
 */
package com.norvania.dpaysdk.ui;

import android.view.animation.Animation;

final class WelcomeEnterListener implements Animation.AnimationListener {

    final WelcomeToast welcome;

    WelcomeEnterListener(WelcomeToast welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        welcome.handler.postDelayed(welcome.hideTask, welcome.durationMs);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
