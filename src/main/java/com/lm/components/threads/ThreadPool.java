/*
 * Static entry points for running work on the main thread or off it. The handler getters delegate
 * to HandlerPool with type MAIN, NORMAL or IMMEDIATE. The post, execute and submit variants hand
 * runnables to ThreadPoolManager, defaulting to PoolType.NORMAL and a delay of 0 when those are
 * not given. The later execute, executeTask, runOnWorker, post and submitTask overloads only
 * forward to the earlier methods, so behavior changes belong in the first group.
 */
package com.lm.components.threads;

import android.os.Handler;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.threads.pool.HandlerPool;
import com.lm.components.threads.pool.HandlerType;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threadpool.ThreadPoolManager;

import java.util.concurrent.Future;

public final class ThreadPool {
    public static Handler getMainHandler() {
        MethodCollector.i(43331);
        // A null name skips HandlerPool's cache, so each call builds a new handler on the main
        // looper.
        Handler handler = HandlerPool.getInstance().getHandler(HandlerType.MAIN, null);
        MethodCollector.o(43331);
        return handler;
    }

    public static void postToMain(Runnable runnable) {
        MethodCollector.i(43339);
        // A new main-looper handler is obtained per call, so the runnable runs on the main
        // thread's queue, not on a pool thread.
        getMainHandler().post(runnable);
        MethodCollector.o(43339);
    }

    public static Future<?> submit(Runnable runnable, String name, PoolType poolType) {
        MethodCollector.i(43336);
        // Unlike the post methods, this returns the Future from submitTask, letting the caller
        // wait on or cancel the task.
        Future future = ThreadPoolManager.getInstance().submitTask(runnable, name, poolType);
        MethodCollector.o(43336);
        return future;
    }

    public static Handler getNamedHandler(String name) {
        MethodCollector.i(43333);
        // Calls with the same non-empty name get the same handler while its thread lives. All
        // NORMAL handlers share HandlerPool's single normal thread, so a slow message on one
        // delays the rest.
        Handler handler = HandlerPool.getInstance().getHandler(HandlerType.NORMAL, name);
        MethodCollector.o(43333);
        return handler;
    }

    public static void postDelayed(Runnable runnable, String name, long delay) {
        MethodCollector.i(43337);
        ThreadPoolManager.getInstance().executeTask(runnable, name, PoolType.NORMAL, delay);
        MethodCollector.o(43337);
    }

    public static void postDelayedWithPriority(Runnable runnable, String name, PoolType poolType, long delay) {
        MethodCollector.i(43338);
        ThreadPoolManager.getInstance().executeTask(runnable, name, poolType, delay);
        MethodCollector.o(43338);
    }

    public static Handler getImmediateHandler() {
        MethodCollector.i(43332);
        // IMMEDIATE handlers run on their own thread, which is started with a more favored
        // priority than the normal thread.
        Handler handler = HandlerPool.getInstance().getHandler(HandlerType.IMMEDIATE, null);
        MethodCollector.o(43332);
        return handler;
    }

    public static void post(Runnable runnable, String name) {
        MethodCollector.i(43334);
        // This takes the same path as postDelayed, with a delay of zero.
        ThreadPoolManager.getInstance().executeTask(runnable, name, PoolType.NORMAL, 0L);
        MethodCollector.o(43334);
    }

    public static void postWithPriority(Runnable runnable, String name, PoolType poolType) {
        MethodCollector.i(43335);
        ThreadPoolManager.getInstance().executeTask(runnable, name, poolType, 0L);
        MethodCollector.o(43335);
    }

    /**
     * A handler on the main looper: its callers install LiveData observers, which only the main
     * thread may do.
     */
    public static Handler getHandler() {
        return getMainHandler();
    }

    public static void execute(Runnable runnable, String name) {
        post(runnable, name);
    }

    public static void execute(Runnable runnable, String name, PoolType poolType) {
        postWithPriority(runnable, name, poolType);
    }

    public static void execute(Runnable runnable, String name, PoolType poolType, long delay) {
        postDelayedWithPriority(runnable, name, poolType, delay);
    }

    public static void executeDelayed(Runnable runnable, String name, PoolType poolType, long delay) {
        postDelayedWithPriority(runnable, name, poolType, delay);
    }

    public static void executeTask(Runnable runnable, String name) {
        post(runnable, name);
    }

    public static void post(Runnable runnable, String name, PoolType poolType) {
        postWithPriority(runnable, name, poolType);
    }

    public static void runOnWorker(Runnable runnable, String name) {
        post(runnable, name);
    }

    public static Future<?> submit(Runnable runnable, String name) {
        return submit(runnable, name, PoolType.NORMAL);
    }

    public static Future<?> submitTask(Runnable runnable, String name, PoolType poolType) {
        return submit(runnable, name, poolType);
    }
}
