/*
 * Tracks live activities and foreground state through lifecycle callbacks registered on the
 * Application. Create and destroy events add to and remove from activities. Start and stop events
 * move startedActivityCount, which isAppForeground reads. Nothing is tracked until
 * registerCallbacks runs.
 */
package com.bytedance.sdk.account.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityStack {

    public static LinkedList<Activity> activities = new LinkedList<>();

    /**
     * Each call registers another callback set, so calling it twice doubles the count changes and
     * adds each activity twice.
     */
    public static void registerCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * For example, A started, then B started, then A stopped gives 1, which counts as foreground.
     */
    public static int startedActivityCount = 0;

    public static boolean isAppForeground(){
        return startedActivityCount > 0;
    }

}
