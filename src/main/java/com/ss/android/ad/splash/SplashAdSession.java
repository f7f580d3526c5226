package com.ss.android.ad.splash;

/**
 * 一次闪屏展示的会话
 */
public class SplashAdSession {
}
