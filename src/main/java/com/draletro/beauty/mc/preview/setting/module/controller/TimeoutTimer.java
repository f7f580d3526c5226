/*
 * Fires a listener once on the main thread after a fixed delay. start queues a single message on a
 * main-looper handler and replaces any pending one, so calling start again restarts the countdown.
 * stop removes the pending message so the listener is not called.
 */
package com.draletro.beauty.mc.preview.setting.module.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TimeoutTimer {
    private static final int TIME_OUT_MSG = 1;

    TimeOutListener listener;
    long delayMillis;
    private TimeoutHandler timeoutHandler = new TimeoutHandler(Looper.getMainLooper());

    public TimeoutTimer(TimeOutListener listener, long delay) {
        MethodCollector.i(82843);
        this.listener = listener;
        delayMillis = delay;
        MethodCollector.o(82843);
    }

    public void start() {
        MethodCollector.i(82844);
        // Removing first keeps at most one timeout pending, even when start is called repeatedly.
        timeoutHandler.removeMessages(TIME_OUT_MSG);
        timeoutHandler.sendEmptyMessageDelayed(TIME_OUT_MSG, delayMillis);
        MethodCollector.o(82844);
    }

    public void stop() {
        MethodCollector.i(82845);
        timeoutHandler.removeMessages(TIME_OUT_MSG);
        MethodCollector.o(82845);
    }

    private class TimeoutHandler extends Handler {
        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MethodCollector.i(82842);
            // Only the timeout message triggers the callback, and a null listener is skipped.
            if (msg.what == TIME_OUT_MSG) {
                if (listener != null)
                    listener.timeOut();
            }
            MethodCollector.o(82842);
        }
    }

    public interface TimeOutListener {
        void timeOut();
    }
}
