/*
 * Keeps one process-wide holder for an AnrTracker, created lazily on the first getInstance call,
 * and forwards start and stop to that tracker; each method brackets its work with paired
 * MethodCollector calls that share one id.
 */
package com.bytedance.crash.anr;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AnrMonitor {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to other threads.
     */
    private static volatile AnrMonitor instance;
    private final AnrTracker tracker;

    private AnrMonitor(Context context) {
        MethodCollector.i(15098);
        tracker = new AnrTracker(context);
        MethodCollector.o(15098);
    }

    public static AnrMonitor getInstance(Context context) {
        MethodCollector.i(15097);
        if (instance == null) {
            synchronized (AnrMonitor.class) {
                try {
                    // Only the first successful call uses its context; later callers get the
                    // existing instance and their context is ignored.
                    if (instance == null) {
                        instance = new AnrMonitor(context);
                    }
                } catch (Throwable e) {
                    // close the trace section before propagating the failure
                    MethodCollector.o(15097);
                    throw e;
                }
            }
        }
        // Copied to a local so the closing collector call runs before the return.
        AnrMonitor anrMonitor = instance;
        MethodCollector.o(15097);
        return anrMonitor;
    }

    public AnrTracker getTracker() {
        return tracker;
    }

    public void start() {
        MethodCollector.i(15099);
        tracker.start();
        MethodCollector.o(15099);
    }

    public void stop() {
        MethodCollector.i(15100);
        tracker.stop();
        MethodCollector.o(15100);
    }
}
