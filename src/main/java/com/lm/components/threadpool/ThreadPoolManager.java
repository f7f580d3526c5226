/*
 * Hands out four lazily built executors chosen by PoolType and runs caller tasks on them wrapped
 * in NamedRunnable, so a worker thread carries the task's name while it runs. Each getter creates
 * its pool under the manager's monitor on first use, and again after that pool has terminated.
 * Delayed tasks wait on a HandlerThread and only pick their pool when the delay expires. The three
 * traced pools report task start and end back to this manager through ExecuteListener.
 */
package com.lm.components.threadpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 线程池管理器;
 * IO(网络)：没有核心线程，最大线程为 Integer.MAX_VALUE，空闲 60 秒后回收
 * NORMAL：corePoolSize 为 CPU 个数（至少为 4），最大线程数为2倍 corePoolSize
 * BACKGROUND: corePoolSize 为 0 ,最大线程数为 4
 * SCHEDULER: 单线程
 */
public class ThreadPoolManager implements TracedThreadPoolExecutor.ExecuteListener {
    /**
     * Cached result of computeCpuCount. Zero means it has not been computed yet; once set, the
     * value is at least 4.
     */
    private static volatile int cpuCount;

    private static final int CORE_POOL_SIZE;
    private static final int MAXIMUM_POOL_SIZE;

    private static final int extendedPoolSize;

    static {
        MethodCollector.i(43383);
        // Runs during class initialization, so the /sys scan happens once per process. Example: 8
        // CPUs give the normal pool 8 core threads and 16 maximum threads.
        CORE_POOL_SIZE = computeCpuCount();
        MAXIMUM_POOL_SIZE = CORE_POOL_SIZE * 2;
        extendedPoolSize = MAXIMUM_POOL_SIZE * 2;
        MethodCollector.o(43383);
    }


    private TracedThreadPoolExecutor normalExecutor;
    private TracedThreadPoolExecutor ioExecutor;
    private TracedThreadPoolExecutor backgroundExecutor;
    private ScheduledThreadPoolExecutor schedulerExecutor;
    private Handler schedulerHandler;

    private ThreadPoolManager() {

    }

    private ThreadFactory createThreadFactory(String threadName, boolean daemon, int priority) {
        MethodCollector.i(43377);
        NamedThreadFactory factory = new NamedThreadFactory(threadName, daemon, priority);
        MethodCollector.o(43377);
        return factory;
    }

    /**
     * The instance is created when getInstance first touches this class. Class initialization
     * makes that creation happen once, even under concurrent calls.
     */
    private static class SingletonHolder {
        public static final ThreadPoolManager INSTANCE;

        static {
            MethodCollector.i(43371);
            INSTANCE = new ThreadPoolManager();
            MethodCollector.o(43371);
        }
    }

    public static ThreadPoolManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TracedThreadPoolExecutor getIoExecutor() {
        synchronized (this) {
            MethodCollector.i(43372);
            // Only a terminated pool is replaced; one that is shut down but still finishing its
            // tasks is returned as it is. With a SynchronousQueue and no core threads, each task
            // is handed to an idle thread or starts a new one, so nothing waits in a queue; idle
            // threads exit after 60 seconds.
            if (ioExecutor == null || ioExecutor.isTerminated()) {
                // 没有核心线程，最大线程为 Integer.MAX_VALUE，空闲 60 秒后回收
                ioExecutor = new TracedThreadPoolExecutor(
                        0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        createThreadFactory("Fu-pool-io", false, Process.THREAD_PRIORITY_DEFAULT),
                        new ThreadPoolExecutor.AbortPolicy(), this);
            }
            TracedThreadPoolExecutor executor = ioExecutor;
            MethodCollector.o(43372);
            return executor;
        }
    }

    private TracedThreadPoolExecutor getNormalExecutor() {
        synchronized (this) {
            MethodCollector.i(43373);
            if (normalExecutor == null || normalExecutor.isTerminated()) {
                // Core threads start first, then up to 128 tasks queue, and only a full queue adds
                // threads up to MAXIMUM_POOL_SIZE. Example with 4 cores: tasks 1-4 start threads,
                // 5-132 queue, 133-136 add threads, and a 137th task while all are busy is
                // rejected. Core threads may also time out, so the pool can shrink to none.
                normalExecutor = new TracedThreadPoolExecutor(
                        CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 60L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        createThreadFactory("Fu-pool-normal", false, 2),
                        this
                );
                // 允许核心线程工作超时被回收
                normalExecutor.allowCoreThreadTimeOut(true);
            }

            TracedThreadPoolExecutor executor = normalExecutor;
            MethodCollector.o(43373);
            return executor;
        }
    }

    private TracedThreadPoolExecutor getBackgroundExecutor() {
        synchronized (this) {
            MethodCollector.i(43374);
            if (backgroundExecutor == null || backgroundExecutor.isTerminated()) {
                // With no core threads, the executor starts a single worker when a task is queued
                // into an empty pool. Tasks therefore run one at a time until 128 are waiting, and
                // only then are threads added, up to 4. The threads are daemons and run at
                // background priority.
                backgroundExecutor = new TracedThreadPoolExecutor(
                        0, 4, 30L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        createThreadFactory("Fu-pool-back", true, Process.THREAD_PRIORITY_BACKGROUND),
                        this
                );
            }

            TracedThreadPoolExecutor executor = backgroundExecutor;
            MethodCollector.o(43374);
            return executor;
        }
    }

    private ScheduledThreadPoolExecutor getSchedulerExecutor() {
        synchronized (this) {
            MethodCollector.i(43375);
            if (schedulerExecutor == null || schedulerExecutor.isTerminated()) {
                // A single core thread serves every PoolType.SCHEDULER task. This plain
                // ScheduledThreadPoolExecutor does not report to the listener.
                schedulerExecutor = new ScheduledThreadPoolExecutor(1, createThreadFactory("Fu-pool-scheduler", false, Process.THREAD_PRIORITY_FOREGROUND));
            }
            ScheduledThreadPoolExecutor executor = schedulerExecutor;
            MethodCollector.o(43375);
            return executor;
        }
    }

    private Handler getSchedulerHandler() {
        synchronized (this) {
            MethodCollector.i(43376);
            // Lazily starts the HandlerThread whose Looper backs delayed posts. The thread must be
            // started before getLooper, because the Looper only exists once the thread runs.
            if (schedulerHandler == null) {
                HandlerThread handlerThread = new HandlerThread("Faceu-internal-scheduler");
                handlerThread.start();
                handlerThread.setPriority(Thread.MAX_PRIORITY);
                schedulerHandler = new Handler(handlerThread.getLooper());
            } else {
                Thread thread = schedulerHandler.getLooper().getThread();
                if (!thread.isAlive()) {
                    thread.start();
                    thread.setPriority(Thread.MAX_PRIORITY);
                }

            }
            Handler handler = schedulerHandler;
            MethodCollector.o(43376);
            return handler;
        }
    }

    private static int computeCpuCount() {
        MethodCollector.i(43382);
        if (cpuCount == 0) {
            // Disk reads are allowed only around the /sys listing, and the previous policy is
            // restored afterwards whether or not the listing succeeded.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
            File[] cpuInfo = null;
            try {
                final Pattern p = Pattern.compile("cpu[0-9]+");
                cpuInfo = new File("/sys/devices/system/cpu/").listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        MethodCollector.i(43369);
                        boolean matches = p.matcher(filename).matches();
                        MethodCollector.o(43369);
                        return matches;
                    }
                });

            } catch (Throwable e) {
            }

            StrictMode.setThreadPolicy(threadPolicy);
            int cpuNum = cpuInfo != null ? cpuInfo.length : 0;
            // Takes the largest of availableProcessors, the count of cpuN entries, and 4. Example:
            // 6 processors and 8 entries give 8, and a failed listing counts as 0.
            cpuCount = Math.max(4, Math.max(Math.max(1, Runtime.getRuntime().availableProcessors()), cpuNum));
        }

        int count = cpuCount;
        MethodCollector.o(43382);
        return count;
    }

    @Proxy
    @TargetClass
    public static int logError(String tag, String message) {
        MethodCollector.i(43380);
        // Logs at error level with the message passed through LogTextFormatter.format, and returns
        // the result of Log.e.
        int result = Log.e(tag, LogTextFormatter.format(message));
        MethodCollector.o(43380);
        return result;
    }

    public void executeTask(final Runnable task, final String taskName, final PoolType poolType, long delayTime) {
        MethodCollector.i(43379);
        // A positive delay goes through the Handler, while zero or a negative delay runs at once.
        // In both paths a rejected task is logged and dropped rather than thrown to the caller.
        if (delayTime > 0) {
            getSchedulerHandler()
                    .postDelayed(new Runnable() {
                        @Proxy
                        @TargetClass
                        public int logDelayedError(String tag, String message) {
                            MethodCollector.i(43368);
                            int result = Log.e(tag, LogTextFormatter.format(message));
                            MethodCollector.o(43368);
                            return result;
                        }

                        @Override
                        public void run() {
                            MethodCollector.i(43367);
                            try {
                                // The pool is looked up when the delay fires, so a pool that
                                // terminated in the meantime is rebuilt first.
                                getExecutor(poolType)
                                        .execute(new NamedRunnable(task, taskName));
                            } catch (RejectedExecutionException e) {
                                logDelayedError("ThreadPoolManager", "submitTask exception: " + e.getMessage());
                                e.printStackTrace();
                            }
                            MethodCollector.o(43367);
                        }
                    }, delayTime);
        } else {
            try {
                getExecutor(poolType)
                        .execute(new NamedRunnable(task, taskName));
            } catch (RejectedExecutionException e) {
                logError("ThreadPoolManager", "submitTask exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        MethodCollector.o(43379);
    }

    /**
     * 任务入队
     *
     * @param task 任务
     * @param poolType 任务类型
     * @return future
     */
    public Future<?> submitTask(Runnable task, String taskName, PoolType poolType) {
        MethodCollector.i(43381);
        // Unlike executeTask, this method lets a RejectedExecutionException reach the caller. An
        // exception thrown by the task is kept in the returned Future.
        Future<?> future = getExecutor(poolType)
                .submit(new NamedRunnable(task, taskName));
        MethodCollector.o(43381);
        return future;
    }

    public ThreadPoolExecutor getExecutor(PoolType poolType) {
        MethodCollector.i(43378);
        ThreadPoolExecutor executor;
        // A null poolType throws NullPointerException here. Several PoolType values share one
        // pool, and the default branch covers any value not listed.
        switch (poolType) {
            case IO:
            case NETWORK:
            case DATABASE:
            case IMMEDIATE:
                executor = getIoExecutor();
                break;
            case HIGH:
            case NORMAL:
                executor = getNormalExecutor();
                break;
            case LOW:
            case BACKGROUND:
            case COMPUTE:
                executor = getBackgroundExecutor();
                break;
            case SCHEDULER:
                executor = getSchedulerExecutor();
                break;
            default:
                executor = getNormalExecutor();
                break;
        }
        MethodCollector.o(43378);
        return executor;
    }

    /**
     * Called on the worker thread before each task of a traced pool; it does nothing here.
     */
    @Override
    public void beforeExecute(Thread t, Runnable r) {

    }

    /**
     * Called after each task with its uncaught exception, or with null; it does nothing here.
     */
    @Override
    public void afterExecute(Runnable r, Throwable t) {

    }
}
