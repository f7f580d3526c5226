/*
 * Callbacks for activity start, resume, pause and destroy, plus the app moving to the foreground
 * or the background.
 */
package com.bytedance.services.lifecycle;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityStarted(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onFront(Activity activity);

    void onBackground(Activity activity);
}
