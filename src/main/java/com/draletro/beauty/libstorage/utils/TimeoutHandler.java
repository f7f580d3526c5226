/*
 * Runs a timeout on the handler's Looper. startTimeout first clears any pending message 0, then
 * marks the handler busy and posts a delayed message. handleMessage marks it idle before calling
 * the listener, so the listener may start a new timeout. cancelTimeout drops pending messages and
 * resets both flags.
 */
package com.draletro.beauty.libstorage.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TimeoutHandler extends Handler {
    boolean idle = true;
    OnTimeoutListener listener;
    long delayMillis;
    boolean repeating;

    public TimeoutHandler(Looper looper, OnTimeoutListener listener) {
        super(looper);
        this.listener = listener;
    }

    public boolean isIdle() {
        return idle;
    }

    public void startTimeout(long millis) {
        MethodCollector.i(78405);
        cancelTimeout();
        this.idle = false;
        repeating = false;
        sendEmptyMessageDelayed(0, millis);
        MethodCollector.o(78405);
    }

    @Override
    public void handleMessage(Message msg) {
        MethodCollector.i(78404);
        // When repeating, idle stays false, and after the listener runs the message is posted
        // again with delayMillis.
        if (!repeating) {
            idle = true;
        }
        if (listener != null) {
            listener.onTimeout();
        }
        if (repeating) {
            sendEmptyMessageDelayed(0, delayMillis);
        }
        MethodCollector.o(78404);
    }

    public void cancelTimeout() {
        MethodCollector.i(78406);
        while (hasMessages(0)) {
            removeMessages(0);
        }
        repeating = false;
        idle = true;
        MethodCollector.o(78406);
    }

    public interface OnTimeoutListener {
        void onTimeout();
    }
}
