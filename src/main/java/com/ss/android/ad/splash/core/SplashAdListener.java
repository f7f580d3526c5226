package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.model.SplashAdEventType;

/**
 * Callbacks for one splash ad's lifecycle.
 */
public interface SplashAdListener {

    /**
     * 开屏广告准备就绪回调
     *
     * @param splashAd 库内封装的广告信息类
     */
    void onAdReady(SplashAd splashAd);

    /**
     * 开屏广告加载完成
     *
     * @param splashAd 库内封装的广告信息类
     */
    void onAdLoaded(SplashAd splashAd);

    /**
     * 开屏广告消失回调
     */
    void onAdDismiss();

    /**
     * 开屏广告事件回调
     *
     * @param splashAd  库内封装的广告信息类
     * @param eventType 事件类型
     */
    void onAdEvent(SplashAd splashAd, SplashAdEventType eventType);

    /**
     * 开屏加载失败
     */
    void onError();

    /**
     * 是否拦截该事件
     */
    boolean shouldIntercept(SplashAd splashAd, SplashAdEventType eventType);

    /**
     * 开屏广告完成
     */
    void onAdFinish();
}
