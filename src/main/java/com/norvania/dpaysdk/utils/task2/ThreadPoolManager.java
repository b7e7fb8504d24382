/*
 * Runs TaskCallback objects on reusable WorkerThreads. execute, holding the manager lock, gives a
 * task to an idle thread, starts a new thread, or queues a PendingTask once maxThreads threads are
 * listed. Each worker reports through ManagerListener under the same lock. After a task, the
 * worker takes the oldest pending task and notifies the ThreadAssignListeners, or else its
 * callback is cleared so it goes idle; when the worker ends, it is removed from the list. Each
 * report also stops idle threads that waited longer than idleTimeoutMs, while the list holds more
 * than maxIdleThreads.
 */
package com.norvania.dpaysdk.utils.task2;

import android.util.Log;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 线程池管理类。
 */
public class ThreadPoolManager {
	/**
	 * 活动线程集合，包括空闲线程<br>
	 * 线程的状态包括: 0-空闲线程，1-繁忙线程，2-停止线程
	  */
	LinkedList activeThreads;
	
	/**
	 * 待处理任务列表<br>
	 * 线程数已经达到上限时，将任务加入本队列
	 */
	LinkedList pendingTasks;
	
	/**
	 * 线程被分配待处理任务时通知的监听器
	 */
	LinkedList listeners;
	
	/**
	 * Trimming of idle threads starts only when the list holds more than 3.
	 */
	int maxIdleThreads;
	/**
	 * An idle thread is trimmed once more than 3000 ms have passed since its last task ended.
	 */
	int idleTimeoutMs;
	private static ThreadPoolManager instance;
	/**
	 * Tasks are queued only after 99999 threads are listed.
	 */
	private int maxThreads;
	/**
	 * While false, finished workers go idle and leave pending tasks in the queue.
	 */
	boolean enabled;
	private ManagerListener threadListener;//线程状态监听器

	private ThreadPoolManager() {
		//参数赋初值
		maxIdleThreads=3;
		idleTimeoutMs=3000;
		maxThreads=99999;
		enabled=true;
		// The byte argument only selects the package constructor, which ignores it.
		threadListener=new ManagerListener(this,(byte)0);
		//活动任务线程列表初始化
        activeThreads = new LinkedList();
		//请求任务列表初始化
        pendingTasks=new LinkedList();//线程池队列
        //侦听者列表初始化
        listeners = new LinkedList();
	}
	
	/**
	 * 获取唯一线程池管理器。
	 * 
	 * @return 唯一实例
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
            instance = new ThreadPoolManager();
        }
		return instance;
	}

	/**
	 * 获取空闲线程
	 * 
	 * @return 空闲线程，没有时返回null
	 */
	private WorkerThread findIdleThread() {
		WorkerThread thread;
		Iterator iterator = activeThreads.iterator();
		do{
			if (!iterator.hasNext()){
				return null;
			}
			thread=(WorkerThread) iterator.next();
		}while(!(thread.getCallback() == null && thread.getWorkState() == 0));
		return thread;
	}

	/**
	 * 执行任务
	 * 
	 * @param name 线程名称，为null时使用hashCode
	 * @param callback 任务
	 * @param params 任务参数
	 * @return 执行任务的线程，任务进入待处理列表时为null
	 */
	public final synchronized WorkerThread execute(String name,TaskCallback callback, Object... params) {
		WorkerThread thread = null;
		if (callback ==null){//任务不能为null
            throw new IllegalArgumentException("任务不能为null");
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (activeThreads.size() < maxThreads) {
            thread = findIdleThread();
            if (thread == null) {
                thread = new WorkerThread(threadListener);

                activeThreads.add(thread);

                // A null name becomes the thread's hashCode as a string.
                thread.setName(name==null? String.valueOf(thread.hashCode()):name);

                // The task is assigned before start, so the first pass of the run loop finds a
                // callback and never waits.
                thread.assignTask(callback, params);
                thread.start();
            } else {
                thread.setName(name==null? String.valueOf(thread.hashCode()):name);
                // assignTask sets state 1 and notifies, waking the thread from its wait.
                thread.assignTask(callback, params);
            }
        } else {
            PendingTask pendingTask = new PendingTask(this,callback, params);
            // A null name falls back to this PendingTask's hashCode, which is what findPendingTask
            // compares against.
            pendingTask.threadName=name==null? String.valueOf(pendingTask.hashCode()):name;

            pendingTasks.add(pendingTask);//线程数已经达到上限，则将任务加入队列
        }
        // Null tells the caller the task was queued, not started.
        return thread;
	}
	
	/**
	 * 根据名称查找待处理任务
	 * @param name 任务名称
	 * @return 查找到的待处理任务，没有时返回null
	 */
	public final PendingTask findPendingTask(String name){
		if(name==null){
			return null;
		}
		else{
			Iterator pendingIterator=pendingTasks.iterator();
			PendingTask pendingTask;
			// Queue order means the oldest task with an equal name is returned.
			do{//查找待处理的任务，直到找到满足名称条件的任务
				if(!pendingIterator.hasNext()){//没有找到任务
                    return null;
                }
				pendingTask=(PendingTask)pendingIterator.next();
			}
			while(!pendingTask.threadName.equals(name));
			return pendingTask;//返回找到的任务
		}
	}
	
	public final void addListener(ThreadAssignListener listener){
		if(listener != null){
			// indexOf compares with equals, so a listener equal to one already registered is not
			// added again.
			if(listeners.indexOf(listener)==-1){
	            listeners.add(listener);
	        }
		}
	}

	/**
	 * 监听异步线程状态
	 */
	final class ManagerListener implements ThreadListener{

		final ThreadPoolManager manager;
		
		private ManagerListener(ThreadPoolManager manager){
			this.manager=manager;
		}
		
		/**
		 * The byte parameter is not used; it only forwards to the private constructor.
		 */
		ManagerListener(ThreadPoolManager manager, byte byte0){
            this(manager);
        }

		/**
		 * 线程状态变更时的回调函数
		 * @param worker 线程
		 * @param state 状态 
		 */
		@Override
		public final void onStateChanged(WorkerThread worker, int state) {
			// The manager's own lock, which execute holds while it picks and lists threads.
			synchronized(manager) {//控制并发访问
				//如果线程已销毁，则从列表中删除该线程
				if(state==11){
					activeThreads.remove(worker);
				}
				
				//控制空闲线程池中的线程数量。
				if(activeThreads.size() > maxIdleThreads){
					WorkerThread idleThread;
					//查找空闲线程列表，将超时的空闲线程中剔除
					for(int index = activeThreads.size() - 1; index > 0; index--){
						idleThread=(WorkerThread)activeThreads.get(index);
						if(idleThread.getWorkState() == 0 && (System.currentTimeMillis() - idleThread.getLastRunTime() > idleTimeoutMs)){
							//这里将异步线程停掉是否妥当？
							idleThread.requestStop();
							try{
								activeThreads.remove(idleThread);
							}catch(ConcurrentModificationException e){
								Log.e(manager.getClass().getName(), e.getMessage());
							}
						}
						if(activeThreads.size() < maxIdleThreads)
						  break;
					}
					
				}
				
				//如有待处理任务，交给当前线程执行
				if(manager.pendingTasks.size() > 0 && manager.enabled){//将空闲线程重用起来，无需重新创建线程
					// The oldest pending task is taken first, in FIFO order.
					PendingTask pendingTask=(PendingTask)manager.pendingTasks.remove(0);
					worker.setName(pendingTask.threadName);
					// The callback and state 1 are set here while the worker is still inside its
					// report, so its next loop pass runs this task without waiting.
					worker.assignTask(pendingTask.callback, pendingTask.params);
					ThreadAssignListener listener;
					// Listeners run on the worker's thread, inside the manager lock, after the
					// task is assigned.
					for(Iterator listenerIterator=manager.listeners.iterator(); listenerIterator.hasNext(); listener.onThreadAssigned(worker))//调用分配任务监听器
					   listener=(ThreadAssignListener)listenerIterator.next();
				} else{
					// For a state-10 report this clears the callback, so the worker's loop goes on
					// to set state 0 and wait.
					worker.assignTask(null, new Object[0]);
				}
			}
			
		}
		
	}


}
