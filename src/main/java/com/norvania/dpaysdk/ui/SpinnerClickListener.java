package com.norvania.dpaysdk.ui;

import android.view.View;

final class SpinnerClickListener implements View.OnClickListener {

    final SpinnerCheckBox spinner;

    SpinnerClickListener(SpinnerCheckBox spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        // Until setup() gives the box its layout there is no popup to show.
        if (spinner.layoutRes == 0)
            return;
        // Builds the popup on first click when a layout is set but no popup was built.
        if (spinner.popup == null) {
            spinner.popup = new DropdownPopup(spinner, spinner.context);
            // let the checkBox uncheck self when the popup is dismissed
            spinner.popup.setOnDismissListener(new DropdownDismissListener(this));
        }
        // A click while the popup is open leaves it open.
        if (!spinner.popup.isShowing()) {
            // Offset right by a third of the box width, e.g. 30 px for a 90 px wide box.
            spinner.popup.showAsDropDown(spinner, spinner.getWidth() / 3, 0);
        }
    }
}
