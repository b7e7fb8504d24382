/*
 * Popup window that inflates its content from the owner's layout resource, measures it without
 * limits and sizes itself to wrap it. Once the popup is built, the owner's callback gets the
 * content view so it can fill or wire it.
 */
package com.norvania.dpaysdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DropdownPopup extends PopupWindow {

    final SpinnerCheckBox owner;
    private int contentWidth;

    public DropdownPopup(SpinnerCheckBox owner, Context context) {
        super(context);
        this.owner = owner;

        LayoutInflater inflater = LayoutInflater.from(owner.context);
        View view = inflater.inflate(owner.layoutRes, null);
        // Measuring with UNSPECIFIED lets the content take its natural width, which is then kept
        // in contentWidth.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentWidth = view.getMeasuredWidth();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(view);
        // A focusable popup receives key events such as back.
        setFocusable(true);

        if (owner.callback != null)
            owner.callback.onViewReady(view);
    }
}
