/*
 * Relays interaction-ad load results and load errors to a wrapped InteractionAdListener. When the
 * callback already runs on the main looper's thread, the delegate is invoked inline. When it runs
 * elsewhere, the call is handed as a Runnable to WorkerThread.getHandler(). MethodCollector.i/o
 * calls with the same number open and close each method and each posted body. A null delegate
 * disables forwarding entirely.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

public class InteractionAdListenerWrapper implements TTAdNative.InteractionAdListener {
    /**
     * Wrapped listener that receives the forwarded calls; null makes both callbacks no-ops.
     */
    TTAdNative.InteractionAdListener listener;

    public InteractionAdListenerWrapper(TTAdNative.InteractionAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52990);
        // The early return still calls MethodCollector.o so no i call is left open.
        if (listener == null) {
            MethodCollector.o(52990);
            return;
        }
        // A null message is turned into an empty string so the delegate always gets a non-null
        // text.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52988);
                    listener.onError(code, msg);
                    MethodCollector.o(52988);
                }
            });
        }
        MethodCollector.o(52990);
    }

    @Override
    public void onInteractionAdLoad(final TTInteractionAd ad) {
        MethodCollector.i(52991);
        if (listener == null) {
            MethodCollector.o(52991);
            return;
        }
        // The ad reference captured by the Runnable is the same object the caller passed in.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onInteractionAdLoad(ad);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52989);
                    listener.onInteractionAdLoad(ad);
                    MethodCollector.o(52989);
                }
            });
        }
        MethodCollector.o(52991);
    }
}
