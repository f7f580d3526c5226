package com.ss.android.ad.splash;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 闪屏监听器
 *
 */
public interface SplashAdActionListener {

    /**
     * 闪屏视图绘制前的回调
     *
     * @param duration 时长
     * @param url      链接
     */
    void onSplashViewPreDraw(long duration, String url);

    /**
     * SplashAd 被点击的时候的回调
     * @param splashAdView    闪屏视图
     * @param splashAdInfo    是内部对闪屏数据解析生成的实体
     */
    void onSplashAdClick(@Nullable View splashAdView, @NonNull SplashAdInfo splashAdInfo);

    /**
     * SplashAd 结束展示的时候的回调
     * @param splashAdView    闪屏视图
     */
    void onSplashAdEnd(@Nullable View splashAdView);
}
