package com.ss.android.ad.splash.monitor;

/**
 * Reports how a splash show went (0 = shown, 7 = the view could not bind the ad) through
 * SplashAdMonitor.
 */
public class SplashAdMonitorEventManager {
    private static volatile SplashAdMonitorEventManager sInstance;
    private long mShowStartTime;

    public static SplashAdMonitorEventManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdMonitorEventManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdMonitorEventManager();
                }
            }
        }
        return sInstance;
    }

    public void splashAdStartShow() {
        mShowStartTime = System.currentTimeMillis();
    }

    public void monitorSplashAdShowStatus(int status) {
        SplashAdMonitor.getInstance().monitorStatusRate("service_splash_show_status", status, null);
    }

    public long getShowStartTime() {
        return mShowStartTime;
    }
}
