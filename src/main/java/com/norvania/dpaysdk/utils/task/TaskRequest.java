/*
 * Callback object that the pool runs for one submission: compute delegates to the owning queue's
 * produceResult, and onResult stores the value, unlists the worker and posts the request itself to
 * the queue's handler, so the result is delivered on the handler's thread. It also carries the
 * key, arguments, force flag and retry task that resubmission reuses.
 */
package com.norvania.dpaysdk.utils.task;

import android.os.Message;

import com.norvania.dpaysdk.utils.task2.AbstractTaskCallback;
import com.norvania.dpaysdk.utils.task2.WorkerThread;

final class TaskRequest extends AbstractTaskCallback {

    private Object result;
    private boolean valid = true;
    String key;
    Object[] args;
    boolean force;
    RetryTask retryTask;
    final BaseTaskQueue owner;

    TaskRequest(final BaseTaskQueue owner) {
        this.owner = owner;
    }

    @Override
    public Object compute() {
        return owner.produceResult();
    }

    @Override
    public void onResult(Object result, WorkerThread workerThread) {
        this.result = result;
        synchronized (owner.runningLock) {
            owner.runningTasks.remove(workerThread);
        }
        // Renaming the worker to its own hash code clears the task key, so findRunning no longer
        // matches this key on a reused thread.
        workerThread.setName(String.valueOf(workerThread.hashCode()));
        final Message message = owner.handler.obtainMessage();
        message.what = BaseTaskQueue.MSG_RESULT;
        message.obj = this;
        message.sendToTarget();
    }

    @Override
    public void onCancel(String key) {
        super.onCancel(key);
        owner.onError(key);
    }

    public boolean isValid() {
        return valid;
    }

    public Object getResult() {
        return result;
    }


    public String getKey() {
        return key;
    }
}
