package com.lemon.faceu.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks kept until their screen resumes: add queues a task, runPending runs the queued ones in
 * order on the calling thread and empties the queue.
 */
public class PendingTaskQueue {
    private final List<Runnable> tasks = new ArrayList<>();

    public synchronized void add(Runnable task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public void runPending() {
        List<Runnable> run;
        synchronized (this) {
            run = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : run) {
            task.run();
        }
    }
}
