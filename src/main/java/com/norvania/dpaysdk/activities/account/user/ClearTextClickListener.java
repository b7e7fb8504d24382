/*
 * Click handler that empties the owning RegisterPage's username field whenever the view it is
 * attached to is tapped.
 */
package com.norvania.dpaysdk.activities.account.user;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    ClearTextClickListener(RegisterPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.usernameEdit.setText("");
    }

    final RegisterPage owner;
}
