package com.ss.android.ad.splash.core.model;

/**
 * 闪屏图片素材
 */
public class SplashAdImageInfo {
}
