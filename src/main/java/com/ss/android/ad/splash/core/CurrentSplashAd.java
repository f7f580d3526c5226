package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.origin.ISplashAdModel;

/**
 * hasSplashAdNow 选中的广告，供 getCurrentSplashAd 返回
 */
class CurrentSplashAd {
    private static volatile CurrentSplashAd sInstance;

    public static CurrentSplashAd getInstance() {
        if (sInstance == null) {
            synchronized (CurrentSplashAd.class) {
                if (sInstance == null) {
                    sInstance = new CurrentSplashAd();
                }
            }
        }
        return sInstance;
    }

    private volatile SplashAd mCurrentSplashAd;

    void setCurrentSplashAd(SplashAd ad) {
        mCurrentSplashAd = ad;
    }

    ISplashAdModel getCurrentSplashAd() {
        return mCurrentSplashAd;
    }
}
