/*
 * Relays loading on/off signals to a single static listener.
 */
package com.ss.caijing.globaliap.listener;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.caijing.globaliap.LoadingListener;

public class ListenerHolder {
    private static LoadingListener listener;

    /**
     * Copies the static field to a local before the null check; with no listener set, the call
     * does nothing.
     */
    public static void setLoading(boolean isShow) {
        MethodCollector.i(11321);
        LoadingListener loadingListener = listener;
        if (loadingListener != null) {
            loadingListener.onLoading(isShow);
        }
        MethodCollector.o(11321);
    }
}
