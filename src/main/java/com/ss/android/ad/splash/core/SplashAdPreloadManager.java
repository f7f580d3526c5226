package com.ss.android.ad.splash.core;

/**
 * 预加载接口的刷新时间；应用销毁时重置，下次启动会重新请求
 */
class SplashAdPreloadManager {
    private static volatile SplashAdPreloadManager sInstance;

    public static SplashAdPreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdPreloadManager();
                }
            }
        }
        return sInstance;
    }

    private long mLastRefreshTime;

    void resetRefreshTime() {
        mLastRefreshTime = 0;
    }

    long getLastRefreshTime() {
        return mLastRefreshTime;
    }
}
