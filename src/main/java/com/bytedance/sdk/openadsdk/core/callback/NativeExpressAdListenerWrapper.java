/*
 * Relays native-express ad lists and load errors to a wrapped NativeExpressAdListener. A callback
 * that arrives on the main looper's thread reaches the delegate synchronously. One from any other
 * thread is posted as a Runnable to WorkerThread.getHandler(), so this method returns before the
 * delegate runs. Each method and each posted body opens with MethodCollector.i and closes with
 * MethodCollector.o using the same number. A null delegate makes both callbacks no-ops.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

import java.util.List;

public class NativeExpressAdListenerWrapper implements TTAdNative.NativeExpressAdListener {
    /**
     * Listener that every callback forwards to; null means nothing is forwarded.
     */
    TTAdNative.NativeExpressAdListener listener;

    public NativeExpressAdListenerWrapper(TTAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52998);
        if (listener == null) {
            MethodCollector.o(52998);
            return;
        }
        // A null message is normalised to an empty string so the delegate never sees null.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52996);
                    listener.onError(code, msg);
                    MethodCollector.o(52996);
                }
            });
        }
        MethodCollector.o(52998);
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
        MethodCollector.i(52999);
        if (listener == null) {
            MethodCollector.o(52999);
            return;
        }
        // On the posted path the list is handed over by reference, so changes the caller makes
        // before the Runnable runs are visible to the delegate.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onNativeExpressAdLoad(ads);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52997);
                    listener.onNativeExpressAdLoad(ads);
                    MethodCollector.o(52997);
                }
            });
        }
        MethodCollector.o(52999);
    }
}
