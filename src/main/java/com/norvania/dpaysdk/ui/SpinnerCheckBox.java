/*
 * Checkbox that opens a dropdown popup when clicked; setup gives it the layout resource and
 * callback, builds the popup and has the box uncheck itself whenever the popup closes.
 */
package com.norvania.dpaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SpinnerCheckBox extends CheckBox {

    int layoutRes;
    Context context;
    DropdownPopup popup;
    ViewCallback callback;

    public SpinnerCheckBox(Context context) {
        this(context, null);
    }

    public SpinnerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(new SpinnerClickListener(this));
    }

    /**
     * Throws if the popup was never built, either by setup or by a first click.
     */
    public final void dismissPopup() {
        popup.dismiss();
    }

    public final void setup(int layoutRes, ViewCallback callback) {
        this.callback = callback;
        this.layoutRes = layoutRes;
        popup = new DropdownPopup(this, context);
        popup.setOnDismissListener(new SpinnerDismissListener(this));
    }

}
