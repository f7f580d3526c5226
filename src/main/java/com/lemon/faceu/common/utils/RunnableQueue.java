package com.lemon.faceu.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnables kept until their fragment resumes: enqueue queues one, drain runs the queued ones in
 * order on the calling thread and empties the queue.
 */
public class RunnableQueue {
    private final List<Runnable> queue = new ArrayList<>();

    public synchronized void enqueue(Runnable runnable) {
        if (runnable != null) {
            queue.add(runnable);
        }
    }

    public void drain() {
        List<Runnable> run;
        synchronized (this) {
            run = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable runnable : run) {
            runnable.run();
        }
    }
}
