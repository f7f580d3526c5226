package com.lemon.faceu.common.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lm.components.log.Logger;

/**
 * Logs the life of the app's activities, so a log shows which screens ran in which order.
 */
public class AppMonitor {
    private static final String TAG = "AppMonitor";
    private static boolean initialized;

    /**
     * Registers once; later calls do nothing.
     */
    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.i(TAG, "created: " + activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.i(TAG, "resumed: " + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.i(TAG, "destroyed: " + activity.getClass().getName());
            }
        });
    }
}
