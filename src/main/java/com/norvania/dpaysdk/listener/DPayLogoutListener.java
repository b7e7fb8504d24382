/*
 * Abstract listener whose subclasses implement a single no-argument onLogout callback.
 */
package com.norvania.dpaysdk.listener;

public abstract class DPayLogoutListener extends DPayListener {

    public abstract void onLogout();

}
