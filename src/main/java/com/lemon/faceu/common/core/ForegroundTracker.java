/*
 * Tracks whether any activity of the app is started and tells listeners when the app moves between
 * foreground and background. One lazily created instance is hooked into the Application through
 * register, after which the lifecycle callbacks keep a started-activity count and the last resumed
 * activity. onActivityStarted and onActivityStopped are the only callbacks that change the
 * foreground state, and listeners are notified from inside them on the thread that delivers
 * lifecycle events.
 */
package com.lemon.faceu.common.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built tracker to
     * other threads.
     */
    private static volatile ForegroundTracker instance;
    private String TAG = ForegroundTracker.class.getSimpleName();
    private Activity currentActivity;
    /**
     * Number of activities started and not yet stopped; foreground turns on when it rises from
     * zero and off when it drops to zero or below.
     */
    private int startedCount = 0;
    private boolean foreground = false;
    /**
     * Copy-on-write so each notification loop walks a snapshot, and a listener may add or remove
     * listeners from inside its callback without breaking the loop.
     */
    private List<ForegroundListener> mListeners = new CopyOnWriteArrayList();

    public interface ForegroundListener {

        void onBackground();

        void onForeground();
    }

    private ForegroundTracker() {
        MethodCollector.i(77320);
        MethodCollector.o(77320);
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * check inside the lock stops two threads from both creating one.
     */
    public static ForegroundTracker getInstance() {
        MethodCollector.i(77321);
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        ForegroundTracker tracker = instance;
        MethodCollector.o(77321);
        return tracker;
    }

    public void addListener(ForegroundListener listener) {
        MethodCollector.i(77325);
        this.mListeners.add(listener);
        MethodCollector.o(77325);
    }

    public void removeListener(ForegroundListener listener) {
        MethodCollector.i(77326);
        this.mListeners.remove(listener);
        MethodCollector.o(77326);
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * Unregistering first means calling register more than once leaves a single registration, so
     * each lifecycle event is counted once.
     */
    public void register(Application app) {
        MethodCollector.i(77322);
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
        MethodCollector.o(77322);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // Holds the most recently resumed activity; no callback here clears it when that activity
        // pauses or is destroyed.
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        MethodCollector.i(77323);
        // Listeners hear onForeground only on the first start after being in background. Example:
        // A starts (count 1, notified), then B starts (count 2, no notice).
        this.startedCount++;
        if (!this.foreground) {
            Logger.i(this.TAG, "go foreground");
            this.foreground = true;
            for (ForegroundListener listener : this.mListeners) {
                listener.onForeground();
            }
        }
        MethodCollector.o(77323);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        MethodCollector.i(77324);
        // Switching from A to B starts B before stopping A, so the count goes 1, 2, 1 and never
        // reaches zero, and no background event fires.
        this.startedCount--;
        int i = this.startedCount;
        // <= 0 rather than == 0, so a count that has fallen below zero still reports background;
        // the foreground flag is not checked, so every drop to zero or below notifies again.
        if (i <= 0) {
            Logger.i(this.TAG, "go background");
            this.foreground = false;
            for (ForegroundListener listener : this.mListeners) {
                listener.onBackground();
            }
        }
        MethodCollector.o(77324);
    }
}
