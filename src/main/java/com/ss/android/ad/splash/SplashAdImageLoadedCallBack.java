package com.ss.android.ad.splash;

/**
 * 闪屏图片加载结果回调，交给 {@link SplashAdResourceLoader}
 */
public interface SplashAdImageLoadedCallBack {
}
