/*
 * Adapts a PageTaskCallback to the BaseTaskQueue hooks: the callback's onStart runs before
 * submission, fetchResult supplies the value in produceResult, and onComplete receives it in
 * onResult ahead of the base handling. An error marks the task cancelled and calls onFinish; after
 * that, produceResult yields null and onResult skips the callback.
 */
package com.norvania.dpaysdk.page;

import com.norvania.dpaysdk.utils.task.BaseTaskQueue;

public class PageTask extends BaseTaskQueue {
    protected volatile boolean cancelled;
    private PageTaskCallback callback;

    public PageTask(PageTaskCallback taskCallback) {
        callback = taskCallback;
    }

    @Override
    public final void onError(String name) {
        cancelled = true;
        callback.onFinish();
        super.onError(name);
    }

    @Override
    public final void onBeforeSubmit() {
        callback.onStart();
        super.onBeforeSubmit();
    }

    @Override
    public void onResult(String name, Object value) {
        if (!cancelled)
            callback.onComplete(name, value);
        super.onResult(name, value);
    }

    @Override
    public final Object produceResult() {
        Object result;
        if (!cancelled)
            result = callback.fetchResult();
        else
            result = null;
        return result;
    }
}
