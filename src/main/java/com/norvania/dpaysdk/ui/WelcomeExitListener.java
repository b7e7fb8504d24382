/*
 * Listener on the exit animation that, once it ends, posts the removal of the toast's container
 * window as a separate handler task rather than doing it inside the callback.
 */
package com.norvania.dpaysdk.ui;

import android.view.animation.Animation;

final class WelcomeExitListener implements Animation.AnimationListener {

    final WelcomeToast welcome;

    WelcomeExitListener(WelcomeToast welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        welcome.handler.post(new WelcomeRemoveTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
