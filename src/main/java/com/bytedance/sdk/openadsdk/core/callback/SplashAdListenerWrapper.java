/*
 * Relays splash-ad load results, the timeout signal and load errors to a wrapped SplashAdListener.
 * Each of the three callbacks returns immediately when the delegate is null. Otherwise it invokes
 * the delegate inline if already on the main looper's thread, or posts a Runnable to
 * WorkerThread.getHandler(). MethodCollector.i/o calls with the same number bracket every method
 * and every posted body. Direct and posted deliveries are not ordered against each other, so the
 * delegate can receive a timeout and a load result in either order.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

public class SplashAdListenerWrapper implements TTAdNative.SplashAdListener {
    /**
     * Wrapped listener; when null, every callback is dropped.
     */
    private TTAdNative.SplashAdListener listener;

    public SplashAdListenerWrapper(TTAdNative.SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(53009);
        if (listener == null) {
            MethodCollector.o(53009);
            return;
        }
        // A null message is replaced by an empty string so the delegate gets non-null text.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(53006);
                    listener.onError(code, msg);
                    MethodCollector.o(53006);
                }
            });
        }
        MethodCollector.o(53009);
    }

    @Override
    public void onSplashAdLoad(final TTSplashAd ad) {
        MethodCollector.i(53011);
        if (listener == null) {
            MethodCollector.o(53011);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onSplashAdLoad(ad);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(53008);
                    listener.onSplashAdLoad(ad);
                    MethodCollector.o(53008);
                }
            });
        }
        MethodCollector.o(53011);
    }

    @Override
    public void onTimeout() {
        MethodCollector.i(53010);
        if (listener == null) {
            MethodCollector.o(53010);
            return;
        }
        // The timeout carries no data; the branch only decides whether the delegate runs now or
        // from the handler's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onTimeout();
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(53007);
                    listener.onTimeout();
                    MethodCollector.o(53007);
                }
            });
        }
        MethodCollector.o(53010);
    }
}
