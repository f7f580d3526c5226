/*
 * Runs background tasks on a cached thread pool built lazily on first use and reused afterwards;
 * post drops null tasks. The constructor also makes a Handler on the main looper.
 */
package com.ss.android.adwebview.base.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private volatile ExecutorService executor;
    private volatile Handler mMainHandler;

    public AsyncExecutor() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (AsyncExecutor.class) {
                // The second check, made under the lock, keeps racing callers from each building a
                // pool.
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    public final void post(Runnable task) {
        if (task == null) {
            return;
        }
        getExecutor().execute(task);
    }
}
