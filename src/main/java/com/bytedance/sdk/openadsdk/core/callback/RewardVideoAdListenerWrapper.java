/*
 * Relays reward-video load results, the video-cached signal and load errors to a wrapped
 * RewardVideoAdListener. All three callbacks return at once if the delegate is null. Otherwise
 * they call the delegate directly when on the main looper's thread, or post a Runnable to
 * WorkerThread.getHandler() from any other thread. MethodCollector.i/o pairs with matching numbers
 * bracket the outer method and each posted body. No ordering is enforced between directly
 * delivered callbacks and ones still waiting in the handler queue.
 */
package com.bytedance.sdk.openadsdk.core.callback;

import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.core.WorkerThread;

public class RewardVideoAdListenerWrapper implements TTAdNative.RewardVideoAdListener {
    /**
     * Delegate for all three callbacks; null disables forwarding.
     */
    private TTAdNative.RewardVideoAdListener listener;

    public RewardVideoAdListenerWrapper(TTAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final int code, final String message) {
        MethodCollector.i(53003);
        if (listener == null) {
            MethodCollector.o(53003);
            return;
        }
        // A null message becomes an empty string on both delivery paths.
        final String msg = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onError(code, msg);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(53000);
                    listener.onError(code, msg);
                    MethodCollector.o(53000);
                }
            });
        }
        MethodCollector.o(53003);
    }

    @Override
    public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
        MethodCollector.i(53004);
        if (listener == null) {
            MethodCollector.o(53004);
            return;
        }
        // Inline delivery means the delegate finishes before this method returns; posting means it
        // runs after.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onRewardVideoAdLoad(ad);
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(53001);
                    listener.onRewardVideoAdLoad(ad);
                    MethodCollector.o(53001);
                }
            });
        }
        MethodCollector.o(53004);
    }

    @Override
    public void onRewardVideoCached() {
        MethodCollector.i(53005);
        if (listener == null) {
            MethodCollector.o(53005);
            return;
        }
        // The cached signal has no arguments, so the Runnable captures nothing but this wrapper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onRewardVideoCached();
        } else {
            WorkerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(53002);
                    listener.onRewardVideoCached();
                    MethodCollector.o(53002);
                }
            });
        }
        MethodCollector.o(53005);
    }
}
