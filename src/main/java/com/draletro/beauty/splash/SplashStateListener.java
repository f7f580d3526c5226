/*
 * Singleton foreground watcher that passes app state to SplashStrategy: moving to the foreground
 * marks the splash as not shown, and moving to the background marks it as shown.
 */
package com.draletro.beauty.splash;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.util.AppForegroundWatcher;

public class SplashStateListener extends AppForegroundWatcher {
    private static volatile SplashStateListener instance;

    private SplashStateListener() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static SplashStateListener getInstance() {
        MethodCollector.i(71406);
        if (instance == null) {
            synchronized (SplashStateListener.class) {
                if (instance == null) {
                    instance = new SplashStateListener();
                }
            }
        }
        SplashStateListener splashStateListener = instance;
        MethodCollector.o(71406);
        return splashStateListener;
    }

    @Override
    protected void onForeground(int count) {
        MethodCollector.i(71407);
        SplashStrategy.getInstance().markNotShown();
        MethodCollector.o(71407);
    }

    @Override
    protected void onBackground() {
        MethodCollector.i(71408);
        SplashStrategy.getInstance().markShown();
        MethodCollector.o(71408);
    }
}
