/*
 * Relays full-screen video load results, the video-cached signal and load errors to a wrapped
 * FullScreenVideoAdListener. All three callbacks follow one pattern. If the delegate is null they
 * return at once. If already on the main looper's thread they call the delegate directly, and
 * otherwise they post a Runnable to WorkerThread.getHandler(). MethodCollector.i/o pairs with
 * matching numbers bracket both the outer method and each posted body. Because the direct path
 * skips the queue, a directly delivered callback is not ordered against ones posted earlier.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

public class FullScreenVideoAdListenerWrapper implements TTAdNative.FullScreenVideoAdListener {
    /**
     * Delegate for all three callbacks; may be null.
     */
    TTAdNative.FullScreenVideoAdListener listener;

    public FullScreenVideoAdListenerWrapper(TTAdNative.FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(52985);
        if (listener == null) {
            MethodCollector.o(52985);
            return;
        }
        // A null message is replaced by an empty string before either delivery path runs.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52982);
                    listener.onError(code, msg);
                    MethodCollector.o(52982);
                }
            });
        }
        MethodCollector.o(52985);
    }

    @Override
    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
        MethodCollector.i(52986);
        if (listener == null) {
            MethodCollector.o(52986);
            return;
        }
        // A direct call on the main thread means the delegate runs before this method returns; the
        // posted path returns first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFullScreenVideoAdLoad(ad);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52983);
                    listener.onFullScreenVideoAdLoad(ad);
                    MethodCollector.o(52983);
                }
            });
        }
        MethodCollector.o(52986);
    }

    @Override
    public void onFullScreenVideoCached() {
        MethodCollector.i(52987);
        if (listener == null) {
            MethodCollector.o(52987);
            return;
        }
        // The cached signal carries no data, so only its delivery thread and timing differ between
        // the two branches.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFullScreenVideoCached();
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(52984);
                    listener.onFullScreenVideoCached();
                    MethodCollector.o(52984);
                }
            });
        }
        MethodCollector.o(52987);
    }
}
