package com.ss.android.ad.splash.origin;

/**
 * 当前展示的闪屏广告
 */
public interface ISplashAdModel {
    long getId();

    String getLogExtra();

    long getFetchTime();

    boolean isRealTimeShow();
}
