package com.ss.android.ad.splash.core.model;

/**
 * 一条闪屏广告数据（预览列表中的元素）
 */
public class SplashAd {
}
