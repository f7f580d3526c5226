/*
 * Keeps app-wide activity state in static fields that any code can read directly. init registers
 * one listener with ActivityLifeObserver, and that listener's callbacks write the fields as
 * activities are created, started, paused, brought to front or sent to background. Until init
 * runs, the fields keep their defaults: false, 0 and empty strings. Each further call to init
 * registers another listener that writes the same fields.
 */
package com.bytedance.apm.e;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.services.apm.api.ActivityLifeListener;

/**
 * Tracks activity lifecycle state (foreground/background, last paused activity, timestamps).
 */
public class ActivityStateMonitor {


    public static boolean inBackground;

    /**
     * This starts as an empty string rather than null, and onBackground resets it to empty, so
     * readers can compare it without a null check.
     */
    public static String foregroundActivity = "";
    public static String pausedActivity = "";
    public static boolean restored;
    public static long startTime;
    public static long createTime;

    /**
     * This becomes true when any activity is created and false on background; onFront does not set
     * it back to true.
     */
    public static boolean foregroundActive;
    private static Intent launchIntent;

    public static void init() {
        // The launch intent is captured once, before the listener is registered.
        launchIntent = IntentHelper.getLaunchIntent();
        ActivityLifeObserver.getInstance().register(new ActivityLifeListener() {
            @Override
            public void onActivityStarted(Activity activity) {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityPause(Activity activity) {
                // This is not cleared on background, so it keeps the last paused activity's class
                // name across background and front transitions.
                pausedActivity = activity.getComponentName().getClassName();
            }

            @Override
            public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
                 // Each newly created activity overwrites these values, so they describe only the
                 // most recent creation.
                 createTime = System.currentTimeMillis();
                 // A non-null saved-state bundle marks the activity as recreated rather than
                 // freshly launched.
                 restored = savedInstanceState != null;
                 foregroundActive = true;
            }

            @Override
            public void onFront(Activity activity) {
                foregroundActivity = activity.getComponentName().getClassName();
                inBackground = false;
            }

            @Override
            public void onActivityResume(Activity activity) {

            }

            @Override
            public void onBackground(Activity activity) {
                inBackground = true;
                foregroundActive = false;
                foregroundActivity = "";
            }

            @Override
            public void onChange(Activity activity, Fragment target) {

            }
        });
    }
}
