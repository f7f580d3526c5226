/*
 * Relays draw-feed ad lists and load errors to a wrapped DrawFeedAdListener. Each callback first
 * checks for a null delegate and returns if there is none. Otherwise it calls the delegate
 * directly when already on the main looper's thread, or posts a Runnable to
 * WorkerThread.getHandler(). MethodCollector.i and MethodCollector.o calls with matching numbers
 * bracket both the outer method and the posted body.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

import java.util.List;

public class DrawFeedAdListenerWrapper implements TTAdNative.DrawFeedAdListener {
    /**
     * Target of all forwarding; null makes every callback return without effect.
     */
    TTAdNative.DrawFeedAdListener listener;

    public DrawFeedAdListenerWrapper(TTAdNative.DrawFeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawFeedAdLoad(final List<TTDrawFeedAd> ads) {
        MethodCollector.i(52977);
        if (listener == null) {
            MethodCollector.o(52977);
            return;
        }
        // Off the main looper the call is only queued, so this method returns before the delegate
        // sees the list; the same list reference is passed on, not a copy made here.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onDrawFeedAdLoad(ads);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52975);
                    listener.onDrawFeedAdLoad(ads);
                    MethodCollector.o(52975);
                }
            });
        }
        MethodCollector.o(52977);
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52976);
        if (listener == null) {
            MethodCollector.o(52976);
            return;
        }
        // Replaces a null message with an empty string before forwarding, on both the direct and
        // the posted path.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52974);
                    listener.onError(code, msg);
                    MethodCollector.o(52974);
                }
            });
        }
        MethodCollector.o(52976);
    }
}
