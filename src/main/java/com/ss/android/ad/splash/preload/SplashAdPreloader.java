/*
 * Schedules a delayed background parse of a splash ad through a lazily created singleton.
 * preloadSplashAd posts a task to the main looper, which waits for the configured delay (or 2000
 * ms) and then submits a Callable to the manager's executor. The Callable looks up a key and asks
 * the ad manager to parse the ad for it. The manager is checked both when scheduling and again
 * when the task runs. The returned Future is not kept, so the parsed ad never comes back to the
 * caller.
 */
package com.ss.android.ad.splash.preload;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.splash.SplashAd;
import com.ss.android.ad.splash.core.SplashAdManager;
import com.ss.android.ad.splash.utils.SplashKeyProvider;
import com.ss.android.ad.splash.utils.StringUtils;

import java.util.concurrent.Callable;

public class SplashAdPreloader {
    /**
     * It is volatile so that double-checked locking in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile SplashAdPreloader instance;

    private SplashAdPreloader() {
    }

    public static SplashAdPreloader getInstance() {
        MethodCollector.i(24477);
        if (instance == null) {
            synchronized (SplashAdPreloader.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new SplashAdPreloader();
                }
            }
        }
        SplashAdPreloader splashAdPreloader = instance;
        MethodCollector.o(24477);
        return splashAdPreloader;
    }

    public void preloadSplashAd(final boolean keyFlag) {
        MethodCollector.i(24478);
        if (SplashAdManager.getAdManager() == null) {
            MethodCollector.o(24478);
            return;
        }
        long preloadDelay = SplashAdManager.getPreloadDelay();
        // Fall back to a default delay when none is configured
        if (preloadDelay <= 0) {
            preloadDelay = 2000;
        }
        // The main looper only provides the delay, while the parse itself runs on the executor's
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(24476);
                SplashAdManager.getExecutor().submit(new Callable<SplashAd>() {
                    public SplashAd loadSplashAd() throws Exception {
                        MethodCollector.i(24474);
                        // The manager is checked again because it may have been cleared during the
                        // delay.
                        if (SplashAdManager.getAdManager() == null) {
                            MethodCollector.o(24474);
                            return null;
                        }
                        String key = SplashKeyProvider.getKey(keyFlag);
                        // An empty key leaves nothing to parse, so null is returned without
                        // calling the manager.
                        if (!StringUtils.isEmpty(key)) {
                            SplashAd parseSplashAd = SplashAdManager.getAdManager().parseSplashAd(key);
                            MethodCollector.o(24474);
                            return parseSplashAd;
                        }
                        MethodCollector.o(24474);
                        return null;
                    }

                    @Override // java.util.concurrent.Callable
                    public SplashAd call() throws Exception {
                        MethodCollector.i(24475);
                        SplashAd loadSplashAd = loadSplashAd();
                        MethodCollector.o(24475);
                        return loadSplashAd;
                    }
                });
                MethodCollector.o(24476);
            }
        }, preloadDelay);
        MethodCollector.o(24478);
    }
}
