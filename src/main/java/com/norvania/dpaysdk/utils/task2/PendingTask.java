/*
 * A task queued by ThreadPoolManager.execute once the pool is full. threadName is set after
 * construction, is matched by findPendingTask, and becomes the name of the worker that later runs
 * the task.
 */
package com.norvania.dpaysdk.utils.task2;

/**
 *  等待空闲线程执行的任务
 */
public class PendingTask {

	public TaskCallback callback;
	public String threadName;
	public Object[] params;
	final ThreadPoolManager manager;
	
	public PendingTask(ThreadPoolManager manager, TaskCallback callback, Object[] params){
		super();
		this.manager=manager;
		this.callback = callback;
		this.params = params;
	}

}
