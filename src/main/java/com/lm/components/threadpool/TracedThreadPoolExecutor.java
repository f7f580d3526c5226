/*
 * Extends ThreadPoolExecutor so that each task's start and end are forwarded to an optional
 * ExecuteListener, on the worker thread that runs the task. Both constructors build the base pool
 * and then store the listener; the second one also takes a rejection handler. Attempts to change
 * the thread factory later are logged and ignored.
 */
package com.lm.components.threadpool;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 线程池，任务执行前后会通知监听器
 */
public class TracedThreadPoolExecutor extends ThreadPoolExecutor {

    public interface ExecuteListener {
        void beforeExecute(Thread t, Runnable r);
        void afterExecute(Runnable r, Throwable t);
    }

    /**
     * May be null, in which case the hooks only run the base behaviour.
     */
    private ExecuteListener listener;

    public TracedThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit,
                             BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                             ExecuteListener listener) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.listener = listener;
    }

    public TracedThreadPoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit,
                             BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                             RejectedExecutionHandler handler, ExecuteListener listener) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        this.listener = listener;
    }

    @Proxy
    @TargetClass
    public static int logWarning(String tag, String message) {
        MethodCollector.i(43359);
        int result = Log.w(tag, LogTextFormatter.format(message));
        MethodCollector.o(43359);
        return result;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        MethodCollector.i(43355);
        super.beforeExecute(t, r);
        // Read once into a local so that the null check and the call use the same reference.
        ExecuteListener listener = this.listener;
        if (listener != null) {
            listener.beforeExecute(t, r);
        }
        MethodCollector.o(43355);
    }

    /**
     * For tasks given through submit, the wrapping future catches the task's exception, so t is
     * null here even when the task failed.
     */
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        MethodCollector.i(43356);
        super.afterExecute(r, t);
        ExecuteListener listener = this.listener;
        if (listener != null) {
            listener.afterExecute(r, t);
        }
        MethodCollector.o(43356);
    }

    @Override
    public void execute(Runnable command) {
        MethodCollector.i(43354);
        super.execute(command);
        MethodCollector.o(43354);
    }

    @Override
    public boolean remove(Runnable task) {
        MethodCollector.i(43357);
        boolean removed = super.remove(task);
        MethodCollector.o(43357);
        return removed;
    }

    /**
     * Logs a warning and keeps the factory passed to the constructor, so a later call never
     * changes which factory builds the pool's threads.
     */
    @Override
    public void setThreadFactory(ThreadFactory threadFactory) {
        MethodCollector.i(43358);
        logWarning("ThreadPool", "Don't support self-define threadFactory");
        MethodCollector.o(43358);
    }
}
