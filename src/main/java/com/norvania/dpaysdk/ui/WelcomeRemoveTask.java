/*
 * Final step of the welcome toast: it detaches the container window that the show task added to
 * the window manager.
 */
package com.norvania.dpaysdk.ui;

final class WelcomeRemoveTask implements Runnable {

    final WelcomeExitListener exitListener;

    WelcomeRemoveTask(WelcomeExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public final void run() {
        exitListener.welcome.windowManager.removeView(exitListener.welcome.container);
    }
}
