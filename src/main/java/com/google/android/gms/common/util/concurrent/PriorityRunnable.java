/*
 * Runnable wrapper that applies an Android thread priority to the current thread and then runs the
 * wrapped task.
 */
package com.google.android.gms.common.util.concurrent;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class PriorityRunnable implements Runnable {
    private final int priority;
    private final Runnable task;

    @Override // java.lang.Runnable
    public final void run() {
        MethodCollector.i(40122);
        // Runs on the thread that executes the task, so the priority changes that thread and not
        // the one that built the wrapper.
        android.os.Process.setThreadPriority(this.priority);
        this.task.run();
        MethodCollector.o(40122);
    }

    public PriorityRunnable(Runnable runnable, int priority) {
        this.task = runnable;
        this.priority = priority;
    }
}
