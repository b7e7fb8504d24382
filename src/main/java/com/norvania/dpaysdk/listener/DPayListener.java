/*
 * Base of the SDK listener classes, holding a private enabled flag that subclasses can read but
 * not change.
 */
package com.norvania.dpaysdk.listener;

public abstract class DPayListener {
    private boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }

}
