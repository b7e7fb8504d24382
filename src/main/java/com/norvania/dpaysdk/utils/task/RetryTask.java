/*
 * Runnable that resubmits a keyed task through its owning queue, forced past the duplicate check
 * and with itself attached, so each result calls retry to post another run after interval
 * milliseconds until attempts reach maxAttempts or it is cancelled or finished.
 */
package com.norvania.dpaysdk.utils.task;

final class RetryTask implements Runnable {

    int interval;
    BaseTaskQueue owner;
    String key;
    private int attempts;
    private boolean cancelled;
    private int maxAttempts;
    private boolean finished;
    private Object[] args;

    public final void cancel() {
        cancelled = true;
    }

    public final void retry() {
        if (finished || cancelled) return;
        attempts++;
        if (attempts < maxAttempts) {
            if (!cancelled) {
                owner.handler.postDelayed(this, interval);
                return;
            }
        }
        // Once out of attempts, the task removes itself from the owner's posted list.
        owner.removePosted(this);
    }

    @Override
    public final void run() {
        if (!cancelled) {
            owner.submitTask(key, true, this, args);
        }
    }
}
