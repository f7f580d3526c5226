package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中的闪屏广告列表。只有闪屏接口返回的广告会放进来。
 */
class SplashAdCacheManager {
    private static volatile SplashAdCacheManager sInstance;

    public static SplashAdCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdCacheManager();
                }
            }
        }
        return sInstance;
    }

    private final List<SplashAd> mSplashAdList = new ArrayList<>();

    synchronized List<SplashAd> getSplashAdList() {
        return new ArrayList<>(mSplashAdList);
    }

    synchronized void setSplashAdList(List<SplashAd> ads) {
        mSplashAdList.clear();
        if (ads != null) {
            mSplashAdList.addAll(ads);
        }
    }
}
