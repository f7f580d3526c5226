package com.ss.android.ad.splash.monitor;

import org.json.JSONObject;

import com.ss.android.ad.splash.utils.Logger;

/**
 * Stand-in for the SDK's monitor upload: status rates are only logged, and only once the host
 * enabled SDK monitoring.
 */
public class SplashAdMonitor {
    private static volatile SplashAdMonitor sInstance;
    private volatile boolean mEnabled;

    public static SplashAdMonitor getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdMonitor.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdMonitor();
                }
            }
        }
        return sInstance;
    }

    public void enableMonitorSDK() {
        mEnabled = true;
    }

    public void monitorStatusRate(String serviceName, int status, JSONObject extra) {
        if (mEnabled) {
            Logger.d("SplashAdMonitor", serviceName + " status=" + status + " extra=" + extra);
        }
    }
}
