package com.ss.android.ad.splash.core.model;

/**
 * 闪屏点击时的配置
 */
public class SplashAdClickConfig {
}
