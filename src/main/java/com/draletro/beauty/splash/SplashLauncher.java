/*
 * Starts splash ad setup off the main thread and guards later calls until it is done. init posts a
 * high-priority pool task that runs initSplash and then the facade's web view setup. initFinished,
 * set once SplashAdFacade.init returns, decides how readiness queries and app lifecycle events are
 * handled. getSplashAd can instead run initSplash on the caller's thread if the task has not
 * finished yet.
 */
package com.draletro.beauty.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.ss.android.ad.splash.SplashAdNative;

/**
 * Wraps SplashAdFacade and tracks whether initialisation has finished.
 */
public class SplashLauncher {



    /**
     * Always the SplashAdFacade singleton, fetched in the constructor.
     */
    public SplashAdFacade splashManager;

    private Context context;

    /**
     * Bound to the main looper, so the delayed foreground notification runs on the main thread
     * whatever thread called onAppForeground.
     */
    private Handler mainHandler;

    private SplashInterceptor splashInterceptor;

    public static SplashLauncher getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        public static final SplashLauncher instance;

        static {
            MethodCollector.i(71310);
            instance = new SplashLauncher();
            MethodCollector.o(71310);
        }
    }


    private SplashLauncher() {
        MethodCollector.i(71311);
        splashManager = SplashAdFacade.getInstance();

        mainHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(71311);
    }



    public void init(Context context, SplashInterceptor splashInterceptor) {
        MethodCollector.i(71312);
        this.context = context;
        this.splashInterceptor = splashInterceptor;
        // The work runs on the pool under the name fu_ad_init; init itself returns straight away,
        // so initFinished may still be false when the caller continues.
        ThreadPool.postWithPriority(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71308);
                long startTime = System.currentTimeMillis();
                // 1.初始化
                initSplash();
                Logger.e("AdvertisementService", "adsFacade initSplash %d", (System.currentTimeMillis() - startTime));

                // 2.初始化广告webview
                splashManager.initWebView(context);
                // Both timings measure from the same startTime, so this one is the combined time
                // of both steps, not the web view step alone.
                Logger.e("AdvertisementService", "adsFacade initWebViewAndDownload %d", (System.currentTimeMillis() - startTime));
                MethodCollector.o(71308);
            }
        }, "fu_ad_init",  PoolType.HIGH);
        MethodCollector.o(71312);
    }


    /**
     * volatile so that a true written by the pool thread is seen by calls on other threads, such
     * as isSplashReady and onAppForeground.
     */
    private volatile boolean initFinished;

    public void initSplash() {
        MethodCollector.i(71313);
        if (initFinished) {
            MethodCollector.o(71313);
            return;
        }
        splashManager.init(context, splashInterceptor);
        // Set only after the facade's init returns, so a true value means that init has completed.
        initFinished = true;
        MethodCollector.o(71313);
    }

    public boolean isSplashReady() {
        MethodCollector.i(71314);
        // Short-circuits so the facade, whose helper may not exist yet, is not queried before init
        // has finished.
        boolean ready = initFinished && splashManager.isSplashReady();
        MethodCollector.o(71314);
        return ready;
    }

    public SplashAdNative getSplashAd() {
        MethodCollector.i(71315);
        Logger.d("AdvertisementService", " getSplashAdvertisement mInitFinish : %b", initFinished);
        if (!initFinished) {
            //初始化广告
            initSplash();
        }
        if (!splashManager.isSplashAdAvailable()) {
            MethodCollector.o(71315);
            return null;
        }
        SplashAdNative splashAd = splashManager.getSplashAd();
        MethodCollector.o(71315);
        return splashAd;
    }

    public void onAppForeground() {
        MethodCollector.i(71316);
        // Before init finishes, the event is replayed 2000 ms later without checking initFinished
        // again; e.g. a foreground event at t=0 reaches the facade at about t=2000 ms whether or
        // not init is done by then.
        if (initFinished ) {
            splashManager.onAppForeground();
        } else {
            // 尚未初始化完成时，延迟 2 秒再通知
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(71309);
                    splashManager.onAppForeground();
                    MethodCollector.o(71309);
                }
            }, 2000);
        }
        MethodCollector.o(71316);
    }

    public void onAppBackground() {
        MethodCollector.i(71317);
        if (initFinished) {
            // Background events that arrive before init finishes are dropped rather than delayed.
            splashManager.onAppBackground();
        }
        MethodCollector.o(71317);
    }
}
