package com.ss.android.ad.splash.core.model;

/**
 * 广告附带的 Canvas 落地页信息，随下载参数一起传给宿主
 */
public class SplashCanvasInfo {
}
