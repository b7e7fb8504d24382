/*
 * Plain interface, not a DPayListener, with three no-argument callbacks; CloseClickListener
 * invokes onSdkInit.
 */
package com.norvania.dpaysdk.listener;

public interface DPayOnSDKListener {

    public abstract void onSdkInit();

    public abstract void onSdkLogin();

    public abstract void onSdkExit();

}
