/*
 * Dismiss callback, installed by setup, that unchecks the owning spinner checkbox whenever its
 * dropdown popup closes.
 */
package com.norvania.dpaysdk.ui;

import android.widget.PopupWindow;

final class SpinnerDismissListener implements PopupWindow.OnDismissListener {

    final SpinnerCheckBox spinner;

    SpinnerDismissListener(SpinnerCheckBox spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onDismiss() {
        spinner.setChecked(false);
    }
}
