/*
 * Told when a finished worker is handed a queued task.
 */
package com.norvania.dpaysdk.utils.task2;

/**
 * 监听线程任务分配情况以处理线程被重复利用的问题
 */
public interface ThreadAssignListener {

    void onThreadAssigned(WorkerThread workerThread);

}
