/*
 * Registers lifecycle listeners and reports whether the app is in the foreground and which
 * activity is on top.
 */
package com.bytedance.services.lifecycle;

public interface AppLifecycleManager {
    void addListener(ActivityLifecycleListener activityLifecycleListener);

    void removeListener(ActivityLifecycleListener activityLifecycleListener);

    boolean isForeground();

    String getTopActivityClassName();
}
