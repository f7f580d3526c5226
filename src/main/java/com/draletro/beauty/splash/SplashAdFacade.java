/*
 * Single shared gate in front of SplashAdHelper. Each query and lifecycle call first checks a
 * static on/off switch and, when it is off, returns false, null or nothing without touching the
 * helper. init stores the interceptor and application context and creates the helper. The calls
 * that dereference adCore therefore need init to have run while the switch was on; only
 * isSplashAdAvailable checks adCore for null.
 */
package com.draletro.beauty.splash;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.splash.SplashAdNative;

public class SplashAdFacade {
    private Context context;
    private SplashAdHelper adCore;

    /**
     * Read by SplashStrategy.shouldShowSplash; stays null until init runs with the switch on.
     */
    public SplashInterceptor splashInterceptor;


    /**
     * Static, so setOpen changes the switch for the shared instance; it starts on.
     */
    private static boolean isOpen = true;
    private SplashAdFacade() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SplashAdFacade instance;

    public static SplashAdFacade getInstance() {
        MethodCollector.i(71300);
        if (instance == null) {
            synchronized (SplashAdFacade.class) {
                if (instance == null) {
                    instance = new SplashAdFacade();
                }
            }
        }
        MethodCollector.o(71300);
        return instance;
    }

    void init(Context context, SplashInterceptor splashInterceptor) {
        MethodCollector.i(71301);
        if (!isOpen) {
            MethodCollector.o(71301);
            return;
        }
        this.splashInterceptor = splashInterceptor;
        // The application context is kept instead of the caller's, though adCore.initSplashAd
        // below still receives the caller's context.
        this.context = context.getApplicationContext();
        adCore = new SplashAdHelper();
        adCore.initSplashAd(context);
        MethodCollector.o(71301);
    }


    public boolean isSplashReady() {
        MethodCollector.i(71303);
        if (!isOpen) {
            MethodCollector.o(71303);
            return false;
        }
        boolean ready = adCore.hasSplashAd(context);
        MethodCollector.o(71303);
        return ready;
    }

    public SplashAdNative getSplashAd() {
        MethodCollector.i(71304);
        if (!isOpen) {
            MethodCollector.o(71304);
            return null;
        }
        SplashAdNative splashAd = adCore.getSplashAdNative();
        MethodCollector.o(71304);
        return splashAd;
    }

    public boolean isSplashAdAvailable() {
        MethodCollector.i(71307);
        if (!isOpen) {
            MethodCollector.o(71307);
            return false;
        }
        boolean available = adCore != null && adCore.isInit();
        MethodCollector.o(71307);
        return available;
    }


    void initWebView(Context context) {
        MethodCollector.i(71302);
        if (!isOpen) {
            MethodCollector.o(71302);
            return;
        }
        // The web view factory is registered before initDownloader calls ensureInitialized on the
        // same SDK.
        AdWebViewHelper.initAdWebView(context);
        AdDownloadInit.initDownloader(context);
        MethodCollector.o(71302);
    }

    /**
     * @param open 是否使用广告
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void onAppBackground() {
        MethodCollector.i(71306);
        if (!isOpen) {
            MethodCollector.o(71306);
            return;
        }
        adCore.onAppBackground();
        MethodCollector.o(71306);
    }

    public void onAppForeground() {
        MethodCollector.i(71305);
        if (!isOpen) {
            MethodCollector.o(71305);
            return;
        }
        adCore.onAppForeground();
        MethodCollector.o(71305);
    }
}
