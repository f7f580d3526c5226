package com.bytedance.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The one observer of the app's activity lifecycle that the message holder registers; no caller
 * reads anything from it yet.
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleObserver INSTANCE = new ActivityLifecycleObserver();

    public static ActivityLifecycleObserver getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
    }
}
