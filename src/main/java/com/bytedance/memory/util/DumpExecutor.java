/*
 * Holds the shared executors for memory dump work: a deprecated single-thread scheduler and a
 * poster that wraps each runnable in a monitor task tagged with its scope and hands it to the task
 * factory to run.
 */
package com.bytedance.memory.util;

import com.bytedance.monitor.util.thread.MonitorTask;
import com.bytedance.monitor.util.thread.TaskFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DumpExecutor {

    /**
     * A pool of one thread named MemoryWidget_CheckToDump, so scheduled checks run one after
     * another.
     */
    @Deprecated
    public static final ScheduledExecutorService checkExecutor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("CheckToDump"));

    public final static TaskPoster dumpExecutor = new DumpExecutor.TaskPoster() {
        @Override
        public void post(Runnable runnable, String scope) {
            MonitorTask monitorTask = TaskFactory.createTask(scope, runnable);
            TaskFactory.getInstance().execute(monitorTask);
        }
    };

    public interface TaskPoster {
        void post(Runnable runnable, String scope);
    }
}
