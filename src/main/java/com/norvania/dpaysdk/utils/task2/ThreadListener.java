/*
 * Receives a worker's state codes: 10 after each task, 11 when its loop ends.
 */
package com.norvania.dpaysdk.utils.task2;

public interface ThreadListener {
	
	void onStateChanged(WorkerThread thread, int state);

}
