/*
 * Builds the list of splash ads that can be previewed at this moment from the ads held by
 * SplashAdCacheManager. For each cached ad it prefers the first time-gap child that is valid and
 * currently live. Otherwise it takes the ad itself, if it is valid, live and of splash type 0 or
 * 4. The manager is a lazily created singleton.
 */
package com.ss.android.ad.splash.core;

import androidx.annotation.Nullable;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

final class SplashAdPreviewManager {
    private static volatile SplashAdPreviewManager sInstance;

    public static SplashAdPreviewManager getInstance() {
        if (sInstance == null) {
            // The lock is taken on SplashAdCacheManager.class, so it is shared with any code that
            // synchronizes on that class.
            synchronized (SplashAdCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdPreviewManager();
                }
            }
        }
        return sInstance;
    }

    private SplashAdPreviewManager() {
    }

    @Nullable
    List<SplashAd> getSplashPreviewList() {
        List<SplashAd> ads = SplashAdCacheManager.getInstance().getSplashAdList();
        // Null is returned only when the cache is empty; if ads exist but none qualify, the result
        // is an empty list.
        if (ListUtils.isEmpty(ads)) {
            return null;
        }

        List<SplashAd> result = new ArrayList<>();
        // Taken once, so every ad is judged against the same instant.
        long now = System.currentTimeMillis();
        for (SplashAd ad : ads) {
            if (ad == null) {
                continue;
            }

            // 计算时间段开屏广告列表
            boolean isExist = false;
            List<SplashAd> timeGapAds = ad.getTimeGapSplash();
            if (!ListUtils.isEmpty(timeGapAds)) {
                for (SplashAd gapAd : timeGapAds) {
                    if (gapAd != null && gapAd.isValid() && isCanPreview(gapAd, now)) {
                        isExist = true;
                        result.add(gapAd); // 如果有合格的时间段广告 则添加到结果list中
                        // Stops at the first qualifying child, so each cached ad adds at most one
                        // child, and its parent is then skipped.
                        break;
                    }
                }
            }

            // 没有合格的时间段广告时，按开屏类型判断广告本身
            if (!isExist && ad.isValid() && isCanPreview(ad, now)
                    && (ad.getSplashType() == 0 ||
                    ad.getSplashType() == 4)) {
                // The splash type is checked only for the parent; time-gap children are added
                // whatever their type.
                result.add(ad);
            }
        }

        return result;
    }

    private boolean isCanPreview(SplashAd ad, long now) {
        boolean result = false;
        if (ad != null && ad.getSplashAdImageInfo() != null) {
            // Both ends are inclusive. With start 1000 and end 2000, now 2000 passes and now 2001
            // fails; an ad without image info is never previewable.
            boolean isOnLineValid = ad.getDisplayStart() <= now
                    && ad.getDisplayEnd() >= now;
            result = isOnLineValid;
        }
        return result;
    }

}
