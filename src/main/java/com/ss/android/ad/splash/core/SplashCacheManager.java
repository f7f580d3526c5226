/*
 * Deletes expired splash-ad files in two passes: files in the SDK cache directory that FileUtils
 * judges expired, then locally saved ad files whose recorded expiry time has passed, after which
 * the stored ad list is rewritten without them. scheduleCleanup throttles these passes using a
 * last-clean time kept in SplashSettings and runs them on the SDK executor. runCleanup resets that
 * time only after both passes. Every deletion goes through deleteFile, which asks DeletePathGuard
 * first. reportCacheSize separately sends the cache directory size to AdMonitor.
 */
package com.ss.android.ad.splash.core;

import android.app.AlarmManager;

import com.draletro.beauty.filehook.DeletePathGuard;
import com.ss.android.ad.splash.monitor.AdMonitor;
import com.ss.android.ad.splash.utils.FileUtils;
import com.ss.android.ad.splash.utils.Logger;
import com.ss.android.ad.splash.utils.StringUtils;

import java.io.File;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONArray;
import org.json.JSONObject;

class SplashCacheManager {

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    private static volatile SplashCacheManager sInstance;

    private SplashCacheManager() {
    }

    public static SplashCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashCacheManager.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (sInstance == null) {
                    sInstance = new SplashCacheManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 系统触发清除
     */
    void scheduleCleanup() {
        if (!SplashAdManager.isCleanEnabled()) {
            return;
        }

        // The wait between cleanups is the cache expiry time, capped at one hour: an expiry of 30
        // minutes gives 30 minutes, and an expiry of one day gives one hour.
        final long cleanInterval = Math.min(SplashAdManager.getCacheExpireTime(), AlarmManager.INTERVAL_HOUR);
        // The gap is taken as an absolute value, so a last-clean time later than the current clock
        // also counts as recent and skips the cleanup.
        if (Math.abs(System.currentTimeMillis() - SplashSettings.getInstance().getLastCleanTime()) < cleanInterval) {
            return;
        }

        SplashAdManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Both passes catch their own exceptions, so the last-clean time is reset even if
                // a pass fails, and the next run waits a full interval.
                SplashCacheManager.this.runCleanup();
            }
        });
    }

    /**
     * 系统进行裁剪
     */
    public void runCleanup() {
        // 清除缓存文件
        clearExpiredCacheFiles();

        // 清除 localUrl 文件
        removeExpiredLocalFiles();

        // 重置清除时间
        SplashSettings.getInstance().resetLastCleanTime().apply();
    }

    /**
     * 清除本地文件
     */
    private void removeExpiredLocalFiles() {
        try {
            // If the stored JSON cannot be parsed, the exception is caught and the saved list is
            // left unchanged.
            JSONArray ads = new JSONArray(SplashSettings.getInstance().getLocalAdsJson());
            JSONArray validAds = new JSONArray();

            final long curTime = System.currentTimeMillis();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject localAd = ads.optJSONObject(i);
                if (localAd == null) {
                    continue;
                }

                String localUrl = localAd.optString("local_url");
                // optLong returns 0 when the expiry is missing, so such an entry counts as expired
                // and its file is deleted.
                long expiredTime = localAd.optLong("local_data_expire_time");

                // Entries without a path or whose file is already gone are not added to validAds,
                // so they drop out of the saved list.
                if (StringUtils.isEmpty(localUrl)) {
                    continue;
                }

                File localFile = new File(localUrl);
                if (!localFile.exists()) {
                    continue;
                }

                // 没过期的可以继续保留, 过期了就将文件删除
                if (curTime <= expiredTime) {
                    validAds.put(localAd);
                } else {
                    // 过期了就删除
                    deleteFile(localFile);

                    Logger.d("SplashAdSdk", "文件 " + localUrl + "已过期，被系统删除");
                }
            }

            // Replaces the whole stored list with only the entries kept above; an empty array is
            // saved when nothing is kept.
            SplashSettings.getInstance().saveLocalAdsJson(validAds.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存文件
     */
    private void clearExpiredCacheFiles() {
        try {
            String cacheDir = SplashAdManager.getCacheDir();
            if (StringUtils.isEmpty(cacheDir)) {
                return;
            }

            File cacheFolder = new File(cacheDir);
            if (!cacheFolder.exists()) {
                return;
            }

            File[] files = cacheFolder.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read.
            if (files == null || files.length <= 0) {
                return;
            }

            for (File file : files) {
                // Only direct children are checked, each against the SDK cache expiry time.
                if (FileUtils.isFileExpired(file, SplashAdManager.getCacheExpireTime())) {
                    if (file != null && file.exists()) {
                        deleteFile(file);
                    }
                    Logger.d("SplashAdSdk", "文件 " + cacheDir + "已过期，被系统删除");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Proxy("delete")
    @TargetClass("java.io.File")
    public static boolean deleteFile(java.io.File file) {
        com.lm.components.log.Logger.w("FileHook", "hook_delete");
        // Deletes only when DeletePathGuard accepts the absolute path; otherwise nothing is
        // removed and false is returned, just as for a failed delete.
        if (file instanceof File && DeletePathGuard.isDeletable(((File) file).getAbsolutePath())) {
            return file.delete();
        }
        return false;
    }

    /**
     * 上报开屏缓存大小
     */
    public void reportCacheSize() {
        try {
            String cacheDir = SplashAdManager.getCacheDir();
            if (StringUtils.isEmpty(cacheDir)) {
                return;
            }

            // The size in KB is divided by 1024 with integer division, so 5120 KB reports 5 and
            // 1500 KB reports 1 MB.
            long dirSize = FileUtils.getDirSizeKb(new File(cacheDir)) / 1024L;

            JSONObject labels = new JSONObject();
            labels.put("key_splash_cache_size", dirSize);

            // Sent as a duration metric with the size in the labels object and no extra data.
            AdMonitor.getMonitor().monitorDuration(
                    "service_ad_res_disk_cache_size_in_mb",
                    labels, null
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
