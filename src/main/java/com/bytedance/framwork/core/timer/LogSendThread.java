package com.bytedance.framwork.core.timer;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread the timer's ticks run on: tasks are posted to its looper once it has started.
 */
public class LogSendThread extends HandlerThread {
    private volatile Handler handler;

    public LogSendThread(String name) {
        super(name);
    }

    private Handler handler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(getLooper());
                }
            }
        }
        return handler;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler().removeCallbacks(task);
    }
}
