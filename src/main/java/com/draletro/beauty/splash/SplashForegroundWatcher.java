/*
 * Connects the app's foreground live data to the splash launcher and decides when a return to
 * foreground should show a splash. init registers an observer on the main thread. Each change is
 * reposted to the main handler and dispatched to onForeground or onBackground. The first
 * foreground after process start only notifies the launcher; every later one also asks
 * SplashLaunchUtils to show a splash if one is ready.
 */
package com.draletro.beauty.splash;

import androidx.lifecycle.Observer;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.Initializable;
import com.lemon.faceu.common.utils.util.LifecycleManager;
import com.lm.components.threads.ThreadPool;

public class SplashForegroundWatcher implements Initializable {
    private static SplashForegroundWatcher instance;
    /**
     * Static, so all instances share it; it flips to true once per process.
     */
    private static boolean initialForegroundSeen;
    public Observer<Boolean> appStateObserver;

    public SplashForegroundWatcher() {
        MethodCollector.i(71386);
        this.appStateObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isForeground) {
                MethodCollector.i(71382);
                ThreadPool.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(71381);
                        if (isForeground) {
                            SplashForegroundWatcher.this.onForeground();
                        } else {
                            SplashForegroundWatcher.this.onBackground();
                        }
                        MethodCollector.o(71381);
                    }
                });
                MethodCollector.o(71382);
            }
        };
        MethodCollector.o(71386);
    }

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static SplashForegroundWatcher getInstance() {
        MethodCollector.i(71387);
        if (instance == null) {
            instance = new SplashForegroundWatcher();
        }
        SplashForegroundWatcher splashForegroundWatcher = instance;
        MethodCollector.o(71387);
        return splashForegroundWatcher;
    }

    private void stop() {
        MethodCollector.i(71391);
        ThreadPool.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71385);
                LifecycleManager.INSTANCE.getForegroundLiveData().removeObserver(SplashForegroundWatcher.this.appStateObserver);
                MethodCollector.o(71385);
            }
        });
        MethodCollector.o(71391);
    }

    /**
     * Notifies the launcher before the first-foreground check, so the launcher sees every
     * foreground, including the one that only sets the flag.
     */
    public void onForeground() {
        MethodCollector.i(71389);
        SplashLauncher.getInstance().onAppForeground();
        if (!initialForegroundSeen) {
            initialForegroundSeen = true;
            MethodCollector.o(71389);
            return;
        }
        SplashLaunchUtils.showSplashIfReady();
        MethodCollector.o(71389);
    }

    public void onBackground() {
        MethodCollector.i(71390);
        SplashLauncher.getInstance().onAppBackground();
        MethodCollector.o(71390);
    }

    @Override
    public void init() {
        MethodCollector.i(71388);
        stop();
        ThreadPool.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71384);
                LifecycleManager.INSTANCE.getForegroundLiveData().observeForever(SplashForegroundWatcher.this.appStateObserver);
                MethodCollector.o(71384);
            }
        });
        MethodCollector.o(71388);
    }
}
