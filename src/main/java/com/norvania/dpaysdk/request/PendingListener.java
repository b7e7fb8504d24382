/*
 * Callback interface whose onDataReady SharedRequest invokes when its data arrives.
 */
package com.norvania.dpaysdk.request;

public interface PendingListener {
    void onDataReady();
}
