/*
 * Abstract listener whose subclasses implement a single no-argument onGetAccountDetail callback.
 */
package com.norvania.dpaysdk.listener;

public abstract class DPayGetAccountDetailListener extends DPayListener {

    public abstract void onGetAccountDetail();

}
