/*
 * Message handler for one queue: result messages carry a finished TaskRequest and move the queue
 * forward.
 */
package com.norvania.dpaysdk.utils.task;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    final BaseTaskQueue owner;

    TaskHandler(final BaseTaskQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // MSG_NOTIFY triggers the static notify hook, and MSG_RESULT carries a finished TaskRequest.
        if (msg.what == BaseTaskQueue.MSG_NOTIFY) {
            BaseTaskQueue.onNotify();
        }else if (msg.what == BaseTaskQueue.MSG_RESULT) {
            final TaskRequest taskRequest = (TaskRequest) msg.obj;
            // Only a valid request reaches onResult; the retry step and dispatchNext run either
            // way, so pending work still advances.
            if (taskRequest.isValid()) {
                owner.onResult(taskRequest.getKey(), taskRequest.getResult());
            }
            if (taskRequest.retryTask != null) taskRequest.retryTask.retry();
            owner.dispatchNext();
        }
    }
}
