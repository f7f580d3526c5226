package com.bytedance.common.lifecycle;

import android.app.Application;

/**
 * Hands out the lifecycle callbacks the app registers: the one ActivityLifecycleObserver.
 */
public class ActivityLifecycleHelper {

    public static Application.ActivityLifecycleCallbacks getCallbacks() {
        return ActivityLifecycleObserver.getInstance();
    }
}
