/*
 * A thread that repeatedly runs its assigned TaskCallback: compute, then onResult, then a state-10
 * report to its ThreadListener, which sets the next callback or null. With no callback, it marks
 * itself idle as state 0 and waits on its own monitor until assignTask or requestStop notifies it.
 * When state becomes 2, the loop ends and the thread reports 11. States are 0 idle, 1 busy and 2
 * stop.
 */
package com.norvania.dpaysdk.utils.task2;

/**
 * 异步线程。线程池中最基本的元素。
 */
public class WorkerThread extends Thread {
	private TaskCallback callback;
	private Object[] params;
	private int state = 0;
	/**
	 * Set after each task; the manager's idle timeout is measured from this value.
	 */
	private long lastRunTime;
	private ThreadListener listener;

	protected WorkerThread(ThreadListener listener) {
		this.listener = listener;
	}
	
	public final void notifyCancelled(){
        if(callback!=null){
            callback.onCancel(getName());
        }
	}

	/**
	 * 分配任务
	 * 
	 * @param callback 任务，为null时线程转为空闲
	 * @param params 任务参数
	 */
	protected final void assignTask(TaskCallback callback, Object... params) {
		this.callback = callback;
		this.params = params;
		// A null callback sends no notify; the loop notices the null on its next pass and waits by
		// itself.
		if (callback !=null) {
			synchronized (this) {
				state = 1;
				notify();
			}
		}
	}

	public final void requestStop() {
		synchronized (this) {
			state = 2;
			notify();
		}
	}

	protected final int getWorkState() {
		return state;
	}

	protected final long getLastRunTime() {
		return lastRunTime;
	}

	public final TaskCallback getCallback() {
		return callback;
	}

	@Override
	public void run() {
		Object result=null;
		while (state != 2) {
            if(callback != null){

                result = callback.compute();
                callback.onResult(result, this);

                lastRunTime = System.currentTimeMillis();
                // The listener sets the next callback during this call, so the loop either runs it
                // at once or takes the waiting branch.
                listener.onStateChanged(this, 10);
            }else{
                synchronized (this) {
                    try {
                        // A task or a stop that came since the check above is not waited past.
                        if (callback == null && state != 2) {
                            // State 0 is set only here, after the callback is known to be null,
                            // which is what makes findIdleThread treat this thread as reusable.
                            state = 0;
                            wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
		}
		// Sent once per thread, after a stop request has been seen.
		listener.onStateChanged(this, 11);

	}

}
