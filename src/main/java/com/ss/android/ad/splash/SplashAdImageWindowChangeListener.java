package com.ss.android.ad.splash;

/**
 * 闪屏图片窗口变化监听器，随资源加载器一起设置
 */
public interface SplashAdImageWindowChangeListener {
}
