package com.ss.android.ad.splash;

/**
 * 宿主应用前后台切换与销毁时通知闪屏
 */
public interface SplashAdLifecycleHandler {
    void onAppForeground();

    void onAppBackground();

    void onAppDestroy();
}
