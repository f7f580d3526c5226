/*
 * Records that an ad has been called back to the host app, both in the ad list persisted in
 * SplashSettings and in the SplashAd objects that SplashAdController holds in memory. markCallback
 * updates the stored JSON first and then the in-memory objects, so an ad reloaded from storage
 * also carries the flag. In both places the id is matched against top-level ads and against the
 * ads nested under them as interval creatives. Both update methods are synchronized on the single
 * shared instance, so they never run at the same time.
 */
package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.utils.ListUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SplashCallbackHelper {

    private static volatile SplashCallbackHelper sInstance;

    private SplashCallbackHelper() {
    }

    public static SplashCallbackHelper getInstance() {
        if (sInstance == null) {
            synchronized (SplashCallbackHelper.class) {
                if (sInstance == null) {
                    sInstance = new SplashCallbackHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 标记已经回调的广告
     *
     * @param adId 广告物料 id
     */
    void markCallback(long adId) {
        // 先找到对应的广告, 标记后将最新的内容存进 SP 中
        markCallbackInCache(adId);

        // 在内存中也标记下
        markCallbackInMemory(adId);
    }

    /**
     * 设置已经回调的广告
     *
     * @param adId 广告物料 id
     */
    private synchronized boolean markCallbackInCache(long adId) {
        // The stored JSON is parsed and edited in place, then written back whole.
        String jsonAd = SplashSettings.getInstance().getAdsJson();

        boolean update = false;

        try {
            JSONArray ads = new JSONArray(jsonAd);

            // The loop does not stop at the first match; every top-level or nested entry with the
            // id is marked.
            for (int i = 0, size = ads.length(); i < size; ++i) {
                JSONObject originalAd = ads.optJSONObject(i);
                if (originalAd == null) {
                    continue;
                }

                // optLong yields 0 for a missing id, so an adId of 0 would also mark entries that
                // have no id.
                if (originalAd.optLong("id") == adId) {
                    // 当 id 相等的情况，可以认为是一个广告被回调了
                    originalAd.put("has_callback", true);
                    update = true;
                }

                // 同时检查 interval_creative 里面的广告
                JSONArray subArray = originalAd.optJSONArray("interval_creative");
                if (subArray == null) {
                    continue;
                }

                for (int j = 0, jSize = subArray.length(); j < jSize; ++j) {
                    JSONObject subAd = subArray.optJSONObject(j);
                    if (subAd == null) {
                        continue;
                    }

                    if (subAd.optLong("id") == adId) {
                        // 当 id 相等的情况，可以认为是一个广告被回调了
                        subAd.put("has_callback", true);
                        update = true;
                    }
                }
            }

            // Saves only when at least one entry changed, so an unknown id costs no write.
            if (update) {
                // 如果更新了，需要把最新的内容存到 sp 中
                SplashSettings.getInstance().saveAdsJson(ads.toString()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // markCallback ignores this result; a parse failure returns false with nothing saved.
        return update;
    }

    /**
     * 用已经存在于内存中的广告来记录是否已经对外回调过
     *
     * @param adId 广告物料 id
     */
    private synchronized boolean markCallbackInMemory(long adId) {
        boolean markCallback = false;

        // Works on the controller's live SplashAd objects, so the flag is visible right away to
        // code holding those ads.
        List<SplashAd> ads = SplashAdController.getInstance().getAds();
        if (ListUtils.isEmpty(ads)) {
            return false;
        }

        for (SplashAd ad : ads) {
            if (ad.getId() == adId) {
                ad.setCallbackDone();
                markCallback = true;
            }

            // 同时检查内插创意里面的广告
            if (ListUtils.isEmpty(ad.getSubAds())) {
                continue;
            }

            // Null sub ads are skipped; top-level entries in the list are not null-checked.
            for (SplashAd subAd : ad.getSubAds()) {
                if (subAd == null) {
                    continue;
                }

                if (subAd.getId() == adId) {
                    // 当 id 相等的情况，可以认为是一个广告被回调了
                    subAd.setCallbackDone();
                    markCallback = true;
                }
            }
        }

        return markCallback;
    }
}
