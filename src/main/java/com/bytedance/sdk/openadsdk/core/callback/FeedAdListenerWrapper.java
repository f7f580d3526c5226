/*
 * Relays feed-ad lists and load errors to a wrapped FeedAdListener. A callback that arrives on the
 * main looper's thread reaches the delegate synchronously. One that arrives on any other thread is
 * wrapped in a Runnable and posted to WorkerThread.getHandler(). Every method body and every
 * posted body is bracketed by MethodCollector.i/o with a shared number. A null delegate makes both
 * callbacks do nothing.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

import java.util.List;

public class FeedAdListenerWrapper implements TTAdNative.FeedAdListener {
    /**
     * Wrapped listener set once in the constructor; null disables forwarding.
     */
    private TTAdNative.FeedAdListener listener;

    public FeedAdListenerWrapper(TTAdNative.FeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52980);
        if (listener == null) {
            MethodCollector.o(52980);
            return;
        }
        // A null message is normalised to an empty string so the delegate can use it without a
        // null check.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52978);
                    listener.onError(code, msg);
                    MethodCollector.o(52978);
                }
            });
        }
        MethodCollector.o(52980);
    }

    @Override
    public void onFeedAdLoad(final List<TTFeedAd> ads) {
        MethodCollector.i(52981);
        if (listener == null) {
            MethodCollector.o(52981);
            return;
        }
        // Comparing Looper.myLooper() with the main looper decides the path: equal means a direct
        // call, anything else, including a thread with no looper, means a posted call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFeedAdLoad(ads);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52979);
                    listener.onFeedAdLoad(ads);
                    MethodCollector.o(52979);
                }
            });
        }
        MethodCollector.o(52981);
    }
}
