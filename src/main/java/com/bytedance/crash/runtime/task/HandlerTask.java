/*
 * Base for runnables that re-post themselves on a fixed Handler, holding the retry interval that
 * subclasses pass to schedule.
 */
package com.bytedance.crash.runtime.task;

import android.os.Handler;

abstract class HandlerTask implements Runnable {

    private final long retryInterval;
    private final long initialDelay;
    private final Handler mHandler;

    HandlerTask(Handler handler, long initialDelay, long retryInterval) {
        this.mHandler = handler;
        this.initialDelay = initialDelay;
        this.retryInterval = retryInterval;
    }

    /**
     * A delay of zero or below posts the task to run as soon as possible rather than with a delay.
     */
    void schedule(long delay) {
        if (delay > 0) {
            mHandler.postDelayed(this, delay);
        } else {
            mHandler.post(this);
        }
    }

    long getRetryInterval() {
        return retryInterval;
    }
}
