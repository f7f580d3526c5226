/*
 * Relays native-ad lists and load errors to a wrapped NativeAdListener. Each callback returns at
 * once if the delegate is null. On the main looper's thread it calls the delegate directly. On any
 * other thread it posts a Runnable to WorkerThread.getHandler(), and the delegate then runs later.
 * MethodCollector.i/o brackets with matching numbers surround each method and each posted body.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

import java.util.List;

public class NativeAdListenerWrapper implements TTAdNative.NativeAdListener {
    /**
     * Delegate fixed at construction; null turns off all forwarding.
     */
    private TTAdNative.NativeAdListener listener;

    public NativeAdListenerWrapper(TTAdNative.NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52994);
        if (listener == null) {
            MethodCollector.o(52994);
            return;
        }
        // A null message is replaced by an empty string before delivery on either path.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52992);
                    listener.onError(code, msg);
                    MethodCollector.o(52992);
                }
            });
        }
        MethodCollector.o(52994);
    }

    @Override
    public void onNativeAdLoad(final List<TTNativeAd> ads) {
        MethodCollector.i(52995);
        if (listener == null) {
            MethodCollector.o(52995);
            return;
        }
        // Direct delivery happens only on the main looper's thread; any other caller, even one
        // with its own looper, goes through the posted Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onNativeAdLoad(ads);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52993);
                    listener.onNativeAdLoad(ads);
                    MethodCollector.o(52993);
                }
            });
        }
        MethodCollector.o(52995);
    }
}
