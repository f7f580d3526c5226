package com.lemon.faceu.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A timer on a looper: calls its listener once after a delay, or after a delay and then every
 * interval until stopped.
 */
public class PreviewProgressTimer extends Handler {
    private static final int MSG_TIMEOUT = 1;

    private final OnTimeoutListener listener;
    private long interval;
    private boolean stopped = true;

    public interface OnTimeoutListener {
        void onTimeout();
    }

    /** The same listener under the names some callers use. */
    public interface Callback extends OnTimeoutListener {
    }

    public interface TimeoutListener extends OnTimeoutListener {
    }

    public PreviewProgressTimer(Looper looper, OnTimeoutListener listener) {
        super(looper);
        this.listener = listener;
    }

    /**
     * Once, delayMs from now; replaces a run already set.
     */
    public void start(long delayMs) {
        start(delayMs, 0L);
    }

    /**
     * delayMs from now and then every intervalMs (when above 0) until stopped; replaces a run
     * already set.
     */
    public void start(long delayMs, long intervalMs) {
        removeMessages(MSG_TIMEOUT);
        interval = intervalMs;
        stopped = false;
        sendEmptyMessageDelayed(MSG_TIMEOUT, delayMs);
    }

    public void startDelayed(long delayMs) {
        start(delayMs);
    }

    public void startRepeating(long delayMs, long intervalMs) {
        start(delayMs, intervalMs);
    }

    public void startTimer(long delayMs, long intervalMs) {
        start(delayMs, intervalMs);
    }

    public void stop() {
        stopped = true;
        removeMessages(MSG_TIMEOUT);
    }

    public void stopTimer() {
        stop();
    }

    public void cancel() {
        stop();
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TIMEOUT || stopped) {
            return;
        }
        if (interval > 0) {
            sendEmptyMessageDelayed(MSG_TIMEOUT, interval);
        } else {
            stopped = true;
        }
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
