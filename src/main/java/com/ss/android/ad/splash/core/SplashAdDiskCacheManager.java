package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.utils.StringUtils;

import java.io.File;

/**
 * 没有可展示的广告时清理本地素材目录（仅在宿主允许自动清理过期缓存时）
 */
class SplashAdDiskCacheManager {
    private static volatile SplashAdDiskCacheManager sInstance;

    public static SplashAdDiskCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdDiskCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdDiskCacheManager();
                }
            }
        }
        return sInstance;
    }

    void tryClearSplashAdDiskCache() {
        String path = GlobalInfo.getLocalCachePath();
        if (!GlobalInfo.isClearExpireCacheAutomatically() || StringUtils.isEmpty(path)
                || !SplashAdCacheManager.getInstance().getSplashAdList().isEmpty()) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
