package com.bytedance.apm.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The APM's view of the activities: the app is in the foreground while one of them is started.
 * The APM's initialiser registers it with the application (ApmInitializer, not in the build), so
 * until then the app counts as in the background.
 */
public class ActivityLifeObserver implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifeObserver INSTANCE = new ActivityLifeObserver();

    private int startedCount;

    public static ActivityLifeObserver getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
