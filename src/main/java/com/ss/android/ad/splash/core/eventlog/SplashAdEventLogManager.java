package com.ss.android.ad.splash.core.eventlog;

import com.ss.android.ad.splash.core.GlobalInfo;
import com.ss.android.ad.splash.core.model.SplashAd;

/**
 * 闪屏展示相关的埋点
 */
public class SplashAdEventLogManager {
    private static volatile SplashAdEventLogManager sInstance;

    public static SplashAdEventLogManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdEventLogManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdEventLogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 当天第一条开屏广告展示
     */
    public void sendOpenSplashShow(SplashAd ad) {
        GlobalInfo.onEvent(ad.getId(), "splash_ad", "open_splash_show", ad.getLogExtra());
    }
}
