/*
 * Dismiss callback for the dropdown popup that unchecks the spinner checkbox reached through its
 * click listener, so the box mirrors the popup closing.
 */
package com.norvania.dpaysdk.ui;

import android.widget.PopupWindow;

final class DropdownDismissListener implements PopupWindow.OnDismissListener {

    final SpinnerClickListener clickListener;

    DropdownDismissListener(SpinnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDismiss() {
        clickListener.spinner.setChecked(false);
    }
}
