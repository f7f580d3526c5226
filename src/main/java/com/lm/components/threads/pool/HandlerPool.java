/*
 * Hands out Handlers bound either to the main looper or to one of three lazily started
 * HandlerThreads, one per non-main HandlerType. getHandler is the only public path. Under the
 * instance lock it checks a name-keyed cache; otherwise it wraps the looper chosen by looperFor in
 * a new TimedHandler and caches it when a name is given. The private looper builders are called
 * only through getHandler, so the lock also covers thread creation.
 */
package com.lm.components.threads.pool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class HandlerPool {
    /**
     * The cache is keyed by the caller-supplied name only, not by type: a name first used with
     * NORMAL keeps returning that handler even if it is later requested with IMMEDIATE.
     */
    private static Map<String, Handler> handlerCache;
    private HandlerThread backgroundThread;
    private HandlerThread immediateThread;
    private HandlerThread normalThread;

    static {
        MethodCollector.i(43350);
        handlerCache = new HashMap<>();
        MethodCollector.o(43350);
    }

    private HandlerPool() {
    }

    /**
     * MAIN never starts a thread, and any type without its own case falls back to the normal
     * thread.
     */
    private Looper looperFor(HandlerType type) {
        MethodCollector.i(43345);
        Looper looper;
        switch (type) {
            default:
                looper = createNormalLooper();
                MethodCollector.o(43345);
                return looper;
            case MAIN:
                looper = Looper.getMainLooper();
                MethodCollector.o(43345);
                return looper;
            case NORMAL:
                looper = createNormalLooper();
                MethodCollector.o(43345);
                return looper;
            case BACKGROUND:
                looper = createBackgroundLooper();
                MethodCollector.o(43345);
                return looper;
            case IMMEDIATE:
                looper = createImmediateLooper();
                MethodCollector.o(43345);
                return looper;
        }
    }

    /**
     * These values are Android thread priorities, where lower means more favored: IMMEDIATE at -2
     * runs ahead of NORMAL at 0, and BACKGROUND at 10 runs behind both. MAIN falls to the default
     * of 0, but no thread is created for it here.
     */
    private static int priorityOf(HandlerType type) {
        MethodCollector.i(43349);
        switch (type) {
            default:
                MethodCollector.o(43349);
                return 0;
            case NORMAL:
                MethodCollector.o(43349);
                return 0;
            case BACKGROUND:
                MethodCollector.o(43349);
                return 10;
            case IMMEDIATE:
                MethodCollector.o(43349);
                return -2;
        }
    }

    public static HandlerPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Looper createImmediateLooper() {
        MethodCollector.i(43346);
        // A thread that has quit is replaced rather than reused, because its looper can no longer
        // run messages. The same check guards the other two threads.
        if (this.immediateThread == null) {
            this.immediateThread = new HandlerThread(HandlerType.IMMEDIATE.name(), priorityOf(HandlerType.IMMEDIATE));
            this.immediateThread.start();
        } else if (!this.immediateThread.isAlive()) {
            this.immediateThread = new HandlerThread(HandlerType.IMMEDIATE.name(), priorityOf(HandlerType.IMMEDIATE));
            this.immediateThread.start();
        }
        // getLooper waits until the newly started thread has prepared its looper, so the caller
        // does not get a handler on a thread that is not ready.
        Looper looper = this.immediateThread.getLooper();
        MethodCollector.o(43346);
        return looper;
    }

    private Looper createBackgroundLooper() {
        MethodCollector.i(43347);
        if (this.backgroundThread == null) {
            this.backgroundThread = new HandlerThread(HandlerType.BACKGROUND.name(), priorityOf(HandlerType.BACKGROUND));
            // Daemon status keeps this thread from holding the JVM open, and only the background
            // thread gets it.
            this.backgroundThread.setDaemon(true);
            this.backgroundThread.start();
        } else if (!this.backgroundThread.isAlive()) {
            this.backgroundThread = new HandlerThread(HandlerType.BACKGROUND.name(), priorityOf(HandlerType.BACKGROUND));
            this.backgroundThread.setDaemon(true);
            this.backgroundThread.start();
        }
        Looper looper = this.backgroundThread.getLooper();
        MethodCollector.o(43347);
        return looper;
    }

    private Looper createNormalLooper() {
        MethodCollector.i(43348);
        if (this.normalThread == null) {
            this.normalThread = new HandlerThread(HandlerType.NORMAL.name(), priorityOf(HandlerType.NORMAL));
            this.normalThread.start();
        } else if (!this.normalThread.isAlive()) {
            this.normalThread = new HandlerThread(HandlerType.NORMAL.name(), priorityOf(HandlerType.NORMAL));
            this.normalThread.start();
        }
        Looper looper = this.normalThread.getLooper();
        MethodCollector.o(43348);
        return looper;
    }

    public synchronized Handler getHandler(HandlerType type, String name) {
        MethodCollector.i(43344);
        // An empty or null name bypasses the cache entirely, so each such call returns a new
        // handler.
        if (!TextUtils.isEmpty(name) && handlerCache.containsKey(name)) {
            Handler handler = handlerCache.get(name);
            // A cached handler whose thread has died is replaced by a new one on a restarted
            // thread, and the put below overwrites the stale entry.
            if (handler != null && handler.getLooper().getThread().isAlive()) {
                MethodCollector.o(43344);
                return handler;
            }
        }
        TimedHandler timedHandler = new TimedHandler(looperFor(type));
        if (!TextUtils.isEmpty(name)) {
            handlerCache.put(name, timedHandler);
        }
        MethodCollector.o(43344);
        return timedHandler;
    }

    /**
     * INSTANCE is built on the first getInstance call, and JVM class initialization ensures it is
     * created once even with concurrent callers.
     */
    private static class SingletonHolder {
        public static final HandlerPool INSTANCE;

        static {
            MethodCollector.i(43343);
            INSTANCE = new HandlerPool();
            MethodCollector.o(43343);
        }

        private SingletonHolder() {
        }
    }
}
