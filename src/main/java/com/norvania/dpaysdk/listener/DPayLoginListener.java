/*
 * Listener with a single onResult callback that carries a DPayResultCode.
 */
package com.norvania.dpaysdk.listener;

import com.norvania.dpaysdk.DPayResultCode;

public abstract class DPayLoginListener extends DPayListener {
    public abstract void onResult(DPayResultCode result);
}
