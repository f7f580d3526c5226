package com.lm.components.threadpool;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NamedRunnable implements Runnable {

    private String taskName;
    private Runnable task;
    private long startTime;
    private volatile boolean cancelled;

    NamedRunnable(Runnable task, String taskName) {
        MethodCollector.i(43384);
        this.task = task;
        this.taskName = "ThreadTask-" + taskName;
        // The time is taken when the task is wrapped, not when it starts to run.
        startTime = System.currentTimeMillis();
        cancelled = false;
        MethodCollector.o(43384);
    }

    @Override
    public void run() {
        MethodCollector.i(43385);
        // 未取消时，执行期间把当前线程临时改名为任务名
        if (!cancelled) {
            System.currentTimeMillis();
            Thread currentThread = Thread.currentThread();
            String name = currentThread.getName();
            // The thread carries "ThreadTask-<name>" only while the task runs. If the task throws,
            // the old name is still restored before the exception leaves this method.
            currentThread.setName(taskName);
            try {
                task.run();
            } finally {
                currentThread.setName(name);
            }
        }
        MethodCollector.o(43385);
    }
}
