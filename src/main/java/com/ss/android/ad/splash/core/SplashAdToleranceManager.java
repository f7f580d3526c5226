package com.ss.android.ad.splash.core;

/**
 * 实时数据与 UDP 开关结果的容错状态
 */
class SplashAdToleranceManager {
    private static volatile SplashAdToleranceManager sInstance;

    public static SplashAdToleranceManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdToleranceManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdToleranceManager();
                }
            }
        }
        return sInstance;
    }

    private int mUDPSwitchResult = -1;
    private long mRealTimeDataTime;

    void setUDPSwitchResult(int result) {
        mUDPSwitchResult = result;
    }

    int getUDPSwitchResult() {
        return mUDPSwitchResult;
    }

    /**
     * 实时数据只用于一次展示，查询后即失效
     */
    void expireRealTimeData() {
        mRealTimeDataTime = 0;
    }
}
