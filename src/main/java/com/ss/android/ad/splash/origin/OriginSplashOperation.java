package com.ss.android.ad.splash.origin;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;

/**
 * 开屏广告业务运营接口
 */
public interface OriginSplashOperation {

    /**
     * 用于预加载广告元素
     * 注: 该函数在子线程中执行
     */
    @WorkerThread
    void preloadOriginSplashResources(@NonNull List<String> resProviders);

    /**
     * 判断开屏广告是否可以展示
     */
    boolean isOriginSplashAdPlayReady(@NonNull ISplashAdModel model, boolean isRealTimeShow);
}
