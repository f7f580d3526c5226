package com.ss.android.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ss.android.ad.splash.origin.ISplashAdOriginViewInteraction;

/**
 * 闪屏对下提供的 Native 功能类
 *
 */
public interface SplashAdNative {

    /**
     * 获取闪屏广告视图
     *
     * @param context 上下文
     * @return ViewGroup 闪屏广告视图
     */
    @Nullable
    ViewGroup getSplashAdView(Context context);

    /**
     * 设置广告事件监听
     *
     * @param splashAdActionListener {@link SplashAdActionListener}
     * @return SplashAdNative
     */
    SplashAdNative setActionListener(SplashAdActionListener splashAdActionListener);

    /**
     * 摇一摇跳过广告
     */
    void shakeToSkipAd();

    /**
     * 获取原开屏视图交互
     *
     * @return ISplashAdOriginViewInteraction
     */
    ISplashAdOriginViewInteraction getOriginViewInteraction();

}
