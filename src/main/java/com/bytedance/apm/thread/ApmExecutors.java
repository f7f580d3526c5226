package com.bytedance.apm.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The APM's own worker thread: posted tasks run one at a time in the order they came.
 */
public class ApmExecutors {
    private static final ApmExecutors INSTANCE = new ApmExecutors();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "Apm_Executor"));

    public static ApmExecutors getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
