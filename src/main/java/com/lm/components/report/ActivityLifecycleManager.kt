/*
 * Detects when the app moves to the foreground or background by counting started minus stopped
 * activities, and forwards every activity lifecycle callback to subscribed listeners.
 * registerLifecycleCallbacks installs a dispatcher on the Application; addListener adds
 * subscribers to a copy-on-write list, so adding during a dispatch does not disturb the loop in
 * progress.
 */
package com.lm.components.report

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

object ActivityLifecycleManager {
    /**
     * All lifecycle methods are empty, so a subscriber overrides only the events it needs plus
     * onForeground and onBackground.
     */
    abstract class ActivityListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity?) {
        }

        override fun onActivityPaused(activity: Activity?) {
        }

        override fun onActivityResumed(activity: Activity?) {
        }

        override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity?) {
        }

        override fun onActivityStopped(activity: Activity?) {
        }

        open fun onForeground() {
        }

        open fun onBackground() {
        }
    }

    private val listeners = CopyOnWriteArrayList<ActivityListener>()
    private var activityCount = 0

    /**
     * Null is ignored; adding the same listener twice makes it receive every event twice.
     */
    fun addListener(listener: ActivityListener?) {
        if (null != listener)
            listeners.add(listener)
    }

    fun registerLifecycleCallbacks(application: Application?) {
        // Each call registers a new dispatcher instance.
        application?.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher())
    }

    private class ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity?) {
            // A null activity skips the resumed event for every listener, whereas the other
            // callbacks pass null through.
            listeners.forEach {
                if (null != activity)
                    it.onActivityResumed(activity)
            }
        }

        override fun onActivityStarted(activity: Activity?) {
            // Going from 0 to 1 fires onForeground before the listeners see onActivityStarted.
            activityCount++
            if (activityCount == 1) {
                ReportManager.instance.getLogger()?.d("yxcore-yxreport-ActivityLifeCycleManager", "go foreground")
                listeners.forEach { it.onForeground() }
            }
            listeners.forEach { it.onActivityStarted(activity) }
        }

        override fun onActivityStopped(activity: Activity?) {
            // Switching from activity A to B starts B (count 2) before A stops (count 1), so no
            // background event fires; onBackground fires only when the count reaches zero or less,
            // before onActivityStopped.
            activityCount--
            if (activityCount <= 0) {
                ReportManager.instance.getLogger()?.d("yxcore-yxreport-ActivityLifeCycleManager", "go background")
                listeners.forEach { it.onBackground() }
            }
            listeners.forEach { it.onActivityStopped(activity) }
        }

        override fun onActivityPaused(activity: Activity?) {
            listeners.forEach { it.onActivityPaused(activity) }
        }

        override fun onActivityDestroyed(activity: Activity?) {
            listeners.forEach { it.onActivityDestroyed(activity) }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
            listeners.forEach { it.onActivitySaveInstanceState(activity, bundle) }
        }

        override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
            listeners.forEach { it.onActivityCreated(activity, bundle) }
        }

    }
}
