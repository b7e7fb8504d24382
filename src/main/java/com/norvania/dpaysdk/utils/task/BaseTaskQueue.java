/*
 * Queues work for a shared thread pool: each submission wraps the subclass's produceResult in a
 * TaskRequest, hands it to ThreadPoolManager and lists the returned worker as running, or keeps
 * the request pending when no worker comes back. Results come back through TaskHandler, which
 * calls onResult, lets any RetryTask schedule itself again and then calls dispatchNext to submit
 * the oldest pending request. As a ThreadAssignListener, the queue hears from the pool when a
 * pending request gets a thread, and moves it to the running list. Three lock strings guard the
 * pending, posted and running collections, and a task key identifies duplicates.
 */
package com.norvania.dpaysdk.utils.task;

import android.os.Handler;

import com.norvania.dpaysdk.utils.task2.ThreadAssignListener;
import com.norvania.dpaysdk.utils.task2.ThreadPoolManager;
import com.norvania.dpaysdk.utils.task2.TaskCallback;
import com.norvania.dpaysdk.utils.task2.WorkerThread;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *
 * 任务队列
 */
public abstract class BaseTaskQueue implements ThreadAssignListener{

	static final int MSG_NOTIFY = 1, MSG_RESULT = 2;
	String pendingLock = "", postedLock = "", runningLock = "";
	ConcurrentLinkedQueue runningTasks;
	LinkedList pendingTasks;
	ConcurrentLinkedQueue postedTasks;
	Handler handler;
	boolean active = true;
	private int maxQueueSize = Integer.MAX_VALUE;

	public BaseTaskQueue() {
		pendingLock = hashCode() + "WAITING";
        postedLock = hashCode() + "_POST";
        runningLock = hashCode() + "_RUNNING";
        // The Handler binds to the constructing thread's Looper, so results are delivered on that
        // thread, and construction on a thread without a Looper fails.
        handler = new TaskHandler(this);
		runningTasks = new ConcurrentLinkedQueue();
		pendingTasks = new LinkedList();
		postedTasks = new ConcurrentLinkedQueue();
		// Registration makes the pool call onThreadAssigned on every queue, and each queue filters
		// by its own pending list.
		ThreadPoolManager.getInstance().addListener(this);
	}
	
	/**
	 * 计算生成结果
	 * @return 计算结果
	 */
	public abstract Object produceResult();

	/**
	 * 当有结果产生时回调
	 * @param key 任务标识
	 * @param result 任务执行结果
	 */
	public void onResult(String key, Object result) {

	}

	/**
	 * 任务回调onCancel时调用
	 * @param key 任务标识
	 */
	public void onError(String key) {

	}

	/**
	 * 收到通知消息时调用，默认为空实现
	 */
	public static void onNotify() {

	}

	/**
	 * 执行任务入口
	 * @param force 为true时不检查同一标识的任务是否已在执行
	 * @param args 参数
	 * @return 任务标识
	 */
	public final String enqueue(boolean force, Object ...args){
		return submitTask(null, force, null, args);
	}

	/**
	 * 以force方式提交一个无参数任务
	 * @return 任务标识
	 */
	public final String start(){
		// start always bypasses the duplicate check and gets a fresh key from the new request's
		// hash code.
		return enqueue(true);
	}

	/**
	 * 取消所有任务
	 */
	public final void cancelAll(){
        // Running workers are told to cancel and unlisted; posted retries are marked cancelled, so
        // their next run or retry does nothing.
        synchronized (runningLock) {
            for (final WorkerThread worker : (ConcurrentLinkedQueue<WorkerThread>) runningTasks) {
                worker.notifyCancelled();
            }
            runningTasks.clear();
        }
        synchronized (postedLock) {
            for (final RetryTask postedTask : (ConcurrentLinkedQueue<RetryTask>) postedTasks) {
                postedTask.cancel();
            }
            postedTasks.clear();
        }
	}

	/**
	 * 提交执行任务
	 * @param key 任务标识
	 * @param force 为true时不检查同一标识的任务是否已在执行
	 * @param retryTask 重试任务
	 * @param payload 参数
	 * @return 任务标识
	 */
	String submitTask(String key, boolean force, RetryTask retryTask, Object ...payload) {
		onBeforeSubmit();
		final TaskRequest request = new TaskRequest(this);
		if(key == null){
			// With no key given, the request's hash code becomes the key, and that key is what
			// onResult and onError later receive.
			key = String.valueOf(request.hashCode());
		}
		request.retryTask = retryTask;
		request.force = force;
		request.key = key;
		request.args = payload;

		try {
			if (runningTasks.size() < maxQueueSize) {
				// Without force, a key already running or waiting in the pool returns at once and
				// the new request is dropped.
				if (!force) {
					if (findRunning(key) != null) {
                        return key;
                    } else if (ThreadPoolManager.getInstance().findPendingTask(key) != null) {
                        return key;
                    }
				}
				// Listed under the lock that the worker's result takes to unlist it, so a worker that
				// finishes at once is not left listed.
				synchronized (runningLock) {
					final WorkerThread worker = ThreadPoolManager.getInstance().execute(key, request, payload);
					if (worker != null) {
						worker.setName(key);
						runningTasks.add(worker);
					} else {
						// A null worker means the pool gave no thread; the request waits until
						// onThreadAssigned moves it or dispatchNext resubmits it.
						pendingTasks.add(request);
				}
				}
			} else if (active) {
				// Reached only with maxQueueSize or more running tasks; when the queue is inactive
				// the request is dropped, though its key is still returned.
				pendingTasks.add(request);
			}
		} catch (Exception ex) {
			// Failures are printed and swallowed, so the caller still gets the key back.
			ex.printStackTrace();
		}

		return key;
	}

	/**
	 * 可覆寫的方法，在开始提交任务前执行
	 */
	public void onBeforeSubmit(){}

	void dispatchNext(){
		synchronized (pendingLock) {
			if (pendingTasks.size() > 0) {
				if (active) {
					// Pending requests run oldest first; a retry request is posted to run after
					// its interval rather than resubmitted at once, so retries keep their spacing.
					final TaskRequest request = (TaskRequest)pendingTasks.remove(0);
					if (request.retryTask != null){
                        final RetryTask retryTask = request.retryTask;
                        handler.postDelayed(retryTask, retryTask.interval);
                    } else {
                        submitTask(request.key, request.force, request.retryTask, request.args);
                    }
				}
			}
		}
	}

	void removePosted(RetryTask retryTask){
		synchronized (postedLock) {
			postedTasks.remove(retryTask);
		}
	}

	private WorkerThread findRunning(final String key) {
		synchronized (runningTasks) {
			final Iterator<WorkerThread> iterator = runningTasks.iterator();
			while (iterator.hasNext()) {
				final WorkerThread thread = iterator.next();
				if (thread.getName() != null && thread.getName().equals(key)) {
					return thread;
				}
			}
			return null;
		}
	}

	/**
	 * 线程分配给等待中的任务时，将其移入运行队列
	 */
	@Override
	public final void onThreadAssigned(WorkerThread thread) {
		synchronized (pendingLock) {
			final TaskCallback callback = thread.getCallback();
			if (callback != null) {
				// The pool reports threads to every listener, so only a callback found in this
				// queue's pending list is moved.
				if (pendingTasks.indexOf(callback) != -1) {
					runningTasks.add(thread);
					pendingTasks.remove(callback);
				}
			}
		}
	}
}
