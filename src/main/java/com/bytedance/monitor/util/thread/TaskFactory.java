package com.bytedance.monitor.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the monitor's named tasks and runs them, one at a time, on the monitor's own thread.
 */
public class TaskFactory {
    private static final TaskFactory INSTANCE = new TaskFactory();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "monitor-task"));

    public static TaskFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A task named by scope that runs the runnable.
     */
    public static MonitorTask createTask(final String scope, final Runnable runnable) {
        return new MonitorTask() {
            @Override
            public void run() {
                runnable.run();
            }

            @Override
            public String toString() {
                return scope;
            }
        };
    }

    public void execute(MonitorTask task) {
        executor.execute(task);
    }
}
