package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.utils.Logger;

import java.util.List;

import org.json.JSONArray;

/**
 * 选出当前可展示的闪屏：缓存列表中第一条在展示时间窗口内的有效广告（有合格的时间段广告时优先取它）。
 */
class SplashAdDisplayManager {
    private static volatile SplashAdDisplayManager sInstance;

    public static SplashAdDisplayManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdDisplayManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdDisplayManager();
                }
            }
        }
        return sInstance;
    }

    private long mFirstAdId;
    private String mFirstAdKey;

    SplashAd getCurrentSplashAd() {
        return getCurrentSplashAd(false);
    }

    /**
     * @param isCheck true 时只查询，不记录首条广告
     */
    SplashAd getCurrentSplashAd(boolean isCheck) {
        List<SplashAd> ads = SplashAdCacheManager.getInstance().getSplashAdList();
        long now = System.currentTimeMillis();
        for (SplashAd ad : ads) {
            SplashAd shown = pick(ad, now);
            if (shown != null) {
                if (!isCheck) {
                    mFirstAdId = shown.getId();
                    mFirstAdKey = shown.getDiffableKey();
                }
                return shown;
            }
        }
        return null;
    }

    private SplashAd pick(SplashAd ad, long now) {
        if (ad == null) {
            return null;
        }
        List<SplashAd> gapAds = ad.getTimeGapSplash();
        if (gapAds != null) {
            for (SplashAd gapAd : gapAds) {
                if (isShowable(gapAd, now)) {
                    return gapAd;
                }
            }
        }
        return isShowable(ad, now) ? ad : null;
    }

    private boolean isShowable(SplashAd ad, long now) {
        return ad != null && ad.isValid() && ad.getDisplayStart() <= now && ad.getDisplayEnd() >= now;
    }

    long getFirstAdId() {
        return mFirstAdId;
    }

    String getFirstAdKey() {
        return mFirstAdKey;
    }

    /**
     * 给定时间没有可展示的广告时为 true
     */
    boolean isAdShowTimeInValidate(long time) {
        for (SplashAd ad : SplashAdCacheManager.getInstance().getSplashAdList()) {
            if (pick(ad, time) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stand-in: the UDP switch probe is not sent; the address list is only logged.
     */
    static void sendUDPSwitchPackets(JSONArray addrList, Boolean isDebug) {
        Logger.d("SplashAdSdk", "udp switch addresses: " + addrList + ", debug: " + isDebug);
    }
}
