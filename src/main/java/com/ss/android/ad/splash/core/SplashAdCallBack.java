package com.ss.android.ad.splash.core;

/**
 * 实时请求闪屏素材的结果回调
 */
public interface SplashAdCallBack {
}
