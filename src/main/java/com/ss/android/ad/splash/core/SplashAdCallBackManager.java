package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;

/**
 * 业务方回调闪屏：把缓存中对应 id 的广告标记为已回调
 */
class SplashAdCallBackManager {
    private static volatile SplashAdCallBackManager sInstance;

    public static SplashAdCallBackManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdCallBackManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdCallBackManager();
                }
            }
        }
        return sInstance;
    }

    boolean callBackSplashAd(long splashId) {
        for (SplashAd ad : SplashAdCacheManager.getInstance().getSplashAdList()) {
            if (ad != null && ad.getId() == splashId) {
                ad.setCallbackDone(true);
                return true;
            }
        }
        return false;
    }
}
