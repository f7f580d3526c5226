package com.ss.android.ad.splash;

/**
 * 闪屏广告本地回调，由 SplashAdManager.setSplashAdLocalCallback 保存
 */
public interface SplashAdLocalCallback {
}
