/*
 * Text watcher that shows the RegisterPage clear button while the watched text is non-empty and
 * hides it otherwise, reacting in onTextChanged as each edit happens.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearVisibilityWatcher implements TextWatcher {
    ClearVisibilityWatcher(RegisterPage owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if(text.length() > 0) {
            this.owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            this.owner.clearButton.setVisibility(View.GONE);
        }
    }

    final RegisterPage owner;
}
