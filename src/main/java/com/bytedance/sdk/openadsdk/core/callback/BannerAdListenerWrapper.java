/*
 * Relays banner-ad load results and load errors to a wrapped BannerAdListener. When called on the
 * main looper's thread it invokes the delegate at once; on any other thread it posts the call to
 * the handler returned by WorkerThread.getHandler(), so the delegate then runs later. Each method
 * and each posted Runnable opens with MethodCollector.i and closes with MethodCollector.o using
 * the same number. A null delegate turns both callbacks into no-ops.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

public class BannerAdListenerWrapper implements TTAdNative.BannerAdListener {
    /**
     * Delegate that receives every forwarded callback; when null, nothing is forwarded or posted.
     */
    TTAdNative.BannerAdListener listener;

    public BannerAdListenerWrapper(TTAdNative.BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBannerAdLoad(final TTBannerAd ad) {
        MethodCollector.i(52973);
        // The early return still calls MethodCollector.o, so the i/o pair stays balanced on every
        // exit path.
        if (listener == null) {
            MethodCollector.o(52973);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onBannerAdLoad(ad);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52971);
                    listener.onBannerAdLoad(ad);
                    MethodCollector.o(52971);
                }
            });
        }
        MethodCollector.o(52973);
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52972);
        if (listener == null) {
            MethodCollector.o(52972);
            return;
        }
        // A null message becomes an empty string, so the delegate's onError never receives null.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52970);
                    listener.onError(code, msg);
                    MethodCollector.o(52970);
                }
            });
        }
        MethodCollector.o(52972);
    }
}
