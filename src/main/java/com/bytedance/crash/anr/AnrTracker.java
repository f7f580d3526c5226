package com.bytedance.crash.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;

/**
 * Watches the main thread for ANRs. A heartbeat runs on the main looper every CHECK_INTERVAL_MS; a
 * watchdog thread looks at it as often. When the heartbeat is ANR_TIMEOUT_MS (uptime) late - seen by
 * the watchdog while the main thread is still blocked, or by the heartbeat itself when it finally
 * runs - the block is an ANR: Npth writes its record (the main thread's stack) and an anr_event
 * goes to the monitor. Each block is reported once.
 */
public class AnrTracker {
    static final long ANR_TIMEOUT_MS = 5000L;
    private static final long CHECK_INTERVAL_MS = 500L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private long nextBeatAt;
    private boolean reported;
    private volatile boolean running;
    private Thread watchdog;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            check();
            synchronized (lock) {
                nextBeatAt = SystemClock.uptimeMillis() + CHECK_INTERVAL_MS;
                reported = false;
            }
            if (running) {
                mainHandler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public AnrTracker(Context context) {
    }

    /** What the monitor hears of an ANR. */
    public static class AnrRecord {
        public final boolean fromSignal;
        public final long traceCost;
        public final long blockedMs;

        AnrRecord(boolean fromSignal, long traceCost, long blockedMs) {
            this.fromSignal = fromSignal;
            this.traceCost = traceCost;
            this.blockedMs = blockedMs;
        }
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        synchronized (lock) {
            nextBeatAt = SystemClock.uptimeMillis() + CHECK_INTERVAL_MS;
            reported = false;
        }
        mainHandler.postDelayed(beat, CHECK_INTERVAL_MS);
        watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    check();
                    try {
                        Thread.sleep(CHECK_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "npth-anr-watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    public synchronized void stop() {
        running = false;
        mainHandler.removeCallbacks(beat);
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
    }

    private void check() {
        long blocked;
        synchronized (lock) {
            blocked = SystemClock.uptimeMillis() - nextBeatAt;
            if (reported || blocked < ANR_TIMEOUT_MS) {
                return;
            }
            reported = true;
        }
        long traceStart = SystemClock.elapsedRealtime();
        Thread main = Looper.getMainLooper().getThread();
        Throwable stack = new Throwable("ANR: the main thread did not answer for " + blocked + " ms");
        stack.setStackTrace(main.getStackTrace());
        long traceCost = SystemClock.elapsedRealtime() - traceStart;
        Npth.report(CrashType.ANR, stack, main);
        AnrReporter.reportEvent(new AnrRecord(false, traceCost, blocked));
    }
}
