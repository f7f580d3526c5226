/*
 * A Handler subclass that HandlerPool uses for every handler it creates. It only wraps message
 * dispatch and enqueueing in clock reads and otherwise behaves as a plain Handler.
 */
package com.lm.components.threads.pool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TimedHandler extends Handler {
    private TimedHandler() {
    }

    public TimedHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message message) {
        MethodCollector.i(43341);
        // Timestamps are read around the dispatch but not kept.
        System.currentTimeMillis();
        super.dispatchMessage(message);
        System.currentTimeMillis();
        MethodCollector.o(43341);
    }

    @Override
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        // Handler's post and delayed-send methods funnel into sendMessageAtTime, so this override
        // wraps those enqueue paths.
        MethodCollector.i(43340);
        System.currentTimeMillis();
        boolean sent = super.sendMessageAtTime(message, uptimeMillis);
        System.currentTimeMillis();
        MethodCollector.o(43340);
        return sent;
    }
}
