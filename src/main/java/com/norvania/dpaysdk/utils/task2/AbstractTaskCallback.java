/*
 * Empty onResult and onCancel, so subclasses only need to supply compute.
 */
package com.norvania.dpaysdk.utils.task2;

public abstract class AbstractTaskCallback implements TaskCallback {

    @Override
    public void onResult(Object result, WorkerThread thread) {

    }

    @Override
    public void onCancel(String taskName) {

    }

}
