package com.ss.android.ad.splash;

import android.content.Context;

import com.ss.android.ad.splash.core.GlobalInfo;
import com.ss.android.ad.splash.core.SplashAdManagerImpl;

/**
 * 闪屏 SDK 入口：初始化，以及获取管理类、生命周期处理和 UI 配置（三者是同一个实例）
 */
public final class SplashAdFactory {
    private SplashAdFactory() {
    }

    public static void init(Context context, SplashAdInitConfig config) {
        GlobalInfo.setContext(context);
        GlobalInfo.setEnableSDK(config.isEnableSDK());
        if (config.getCommonParams() != null) {
            getSplashAdManager(context).setCommonParams(config.getCommonParams());
        }
    }

    public static SplashAdManager getSplashAdManager(Context context) {
        GlobalInfo.setContext(context);
        return SplashAdManagerImpl.getInstance();
    }

    public static SplashAdLifecycleHandler getSplashAdLifeCycleHandler(Context context) {
        GlobalInfo.setContext(context);
        return SplashAdManagerImpl.getInstance();
    }

    public static SplashAdUIConfigure getSplashAdUIConfigure(Context context) {
        GlobalInfo.setContext(context);
        return SplashAdManagerImpl.getInstance();
    }
}
