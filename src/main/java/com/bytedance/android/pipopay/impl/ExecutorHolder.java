/*
 * Holds one process-wide set of executors, built eagerly in the static initializer: a
 * single-thread executor, a fixed pool of three worker threads, and one that posts to the main
 * Looper.
 */
package com.bytedance.android.pipopay.impl;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    private static final ExecutorHolder instance;
    private final Executor singleThreadExecutor;
    private final Executor workerExecutor;
    private final Executor mainExecutor;

    static {
        MethodCollector.i(24579);
        instance = new ExecutorHolder();
        MethodCollector.o(24579);
    }

    private static class MainThreadExecutor implements Executor {
        private Handler handler;

        private MainThreadExecutor() {
            MethodCollector.i(24576);
            // Binding to getMainLooper means commands run on the main thread no matter which
            // thread loads the class.
            this.handler = new Handler(Looper.getMainLooper());
            MethodCollector.o(24576);
        }

        @Override // java.util.concurrent.Executor
        public void execute(Runnable command) {
            MethodCollector.i(24577);
            // Commands are queued and never run inline, even when execute is called on the main
            // thread.
            this.handler.post(command);
            MethodCollector.o(24577);
        }
    }

    private ExecutorHolder() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), new MainThreadExecutor());
        // The trace enter call can only come after this(...), because a delegating constructor
        // call must be the first statement.
        MethodCollector.i(24578);
        MethodCollector.o(24578);
    }

    private ExecutorHolder(Executor singleThreadExecutor, Executor workerExecutor,
                           Executor mainExecutor) {
        this.singleThreadExecutor = singleThreadExecutor;
        this.workerExecutor = workerExecutor;
        this.mainExecutor = mainExecutor;
    }

    public static ExecutorHolder getInstance() {
        return instance;
    }

    public Executor getWorkerExecutor() {
        return workerExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }
}
