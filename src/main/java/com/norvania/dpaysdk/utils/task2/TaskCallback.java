/*
 * compute runs on a WorkerThread, and onResult then receives its value on that same thread.
 */
package com.norvania.dpaysdk.utils.task2;

public interface TaskCallback {

	Object compute();

    void onResult(Object result, WorkerThread thread);
	
	void onCancel(String taskName);

}
