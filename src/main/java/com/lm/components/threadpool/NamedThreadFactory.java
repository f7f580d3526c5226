/*
 * Builds the worker threads for the manager's pools. Each thread gets a numbered name, a daemon
 * flag, and an Android process priority that it sets on itself before running the pool's work. The
 * counter is shared by every thread from one factory, so names keep counting up and are never
 * reused.
 */
package com.lm.components.threadpool;

import android.os.Process;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public int priority;
    private AtomicInteger threadCounter;
    private String threadName;
    private boolean daemon;

    NamedThreadFactory(String threadName, boolean daemon, int priority) {
        MethodCollector.i(43361);
        threadCounter = new AtomicInteger();
        this.threadName = threadName;
        this.daemon = daemon;
        this.priority = priority;
        MethodCollector.o(43361);
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        MethodCollector.i(43362);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(43360);
                // Runs on the new thread itself, because Process.setThreadPriority with one
                // argument changes the calling thread.
                setThreadPriority(priority);
                runnable.run();
                MethodCollector.o(43360);
            }
        });
        thread.setName(threadName + "-" + threadCounter.incrementAndGet());
        thread.setDaemon(daemon);
        MethodCollector.o(43362);
        return thread;
    }

    public void setThreadPriority(int priority) {
        MethodCollector.i(43363);
        try {
            Process.setThreadPriority(priority);
        } catch (Throwable t) { }
        MethodCollector.o(43363);
    }
}
