/*
 * Stand-in for the network stack's TTNetInit: takes the app's depend object and hooks at start; the
 * requests themselves go through OkHttp (com.bytedance.ttnet.h.d_2), so no native network kernel starts.
 */
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

public final class TTNetInit {
    private static volatile d_2 depend;
    private static volatile boolean initialized;

    private TTNetInit() {
    }

    public static void setTTNetDepend(d_2 ttnetDepend) {
        depend = ttnetDepend;
    }

    public static d_2 getTTNetDepend() {
        return depend;
    }

    /** Installs the hooks and lets the app's hook finish its own start (onTryInit). */
    public static void tryInitTTNet(Context context, Application application, NetworkParams.ApiProcessHook apiHook,
                                    NetworkParams.MonitorProcessHook monitorHook, Object commonParamsHook,
                                    boolean mainProcess, boolean delayInit) {
        NetworkParams.setApiProcessHook(apiHook);
        NetworkParams.setMonitorProcessHook(monitorHook);
        initialized = true;
        if (apiHook != null) {
            apiHook.onTryInit();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** No native kernel here: nothing to pre-start. */
    public static void preInitCronetKernel() {
    }
}
