/*
 * Tracks app-wide activity state by registering one ActivityLifecycleCallbacks on the Application.
 * Create and destroy events keep a creation-ordered activity list and count, resume records the
 * current activity weakly, and start and stop events count visible activities, publishing true to
 * foregroundLiveData when the count rises from 0 to 1 and false when it falls back to 0.
 */
package com.lemon.faceu.common.utils.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger
import java.lang.ref.WeakReference
import java.util.LinkedList

object LifecycleManager {
    private val tag: String = "applife"

    var activityCount = 0
        private set
    var startedCount = 0
        private set
    /**
     * Number of times the app has entered the foreground; the first start of any activity makes it
     * 1.
     */
    var foregroundCount = 0
    val foregroundLiveData = MutableLiveData<Boolean>()
    var currentActivity = WeakReference<Activity>(null)
        private set
    val activityStack = LinkedList<Activity>()
    fun isInBackground(): Boolean {
        // True before any activity has started, since the count is then 0.
        return startedCount <= 0
    }

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
                MethodCollector.i(78189)
                Logger.i(tag, "-----------onActivityPaused: $activity")
                MethodCollector.o(78189)
            }

            override fun onActivityResumed(activity: Activity) {
                MethodCollector.i(78190)
                Logger.i(tag, "-----------onActivityResumed: $activity")
                currentActivity = WeakReference(activity)
                MethodCollector.o(78190)
            }

            override fun onActivityStarted(activity: Activity) {
                MethodCollector.i(78191)
                Logger.i(tag, "-----------onActivityStarted: $activity")
                // A start for the next activity normally arrives before the previous one stops, so
                // switching screens keeps the count above 0 and sends no event; e.g. A starts (1,
                // true sent), B starts (2), A stops (1), B stops (0, false sent).
                ++startedCount
                if (startedCount == 1) {
                    foregroundCount++

                    foregroundLiveData.value = true
                    Logger.i(tag, "-----------app进入到前台!")
                }
                MethodCollector.o(78191)
            }

            override fun onActivityDestroyed(activity: Activity) {
                MethodCollector.i(78192)
                Logger.i(tag, "-----------onActivityDestroyed: $activity")
                activityStack.remove(activity)
                activityCount--
                MethodCollector.o(78192)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                MethodCollector.i(78193)
                MethodCollector.o(78193)
            }

            override fun onActivityStopped(activity: Activity) {
                MethodCollector.i(78194)
                Logger.i(tag, "-----------onActivityStopped: $activity")
                --startedCount
                if (startedCount == 0) {
                    foregroundLiveData.value = false
                    Logger.i(tag, "-----------app进入到后台!")
                }
                MethodCollector.o(78194)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                MethodCollector.i(78195)
                Logger.i(tag, "-----------onActivityCreated: $activity")
                ++activityCount
                // Removing first keeps each instance at most once and moves it to the end.
                activityStack.remove(activity)
                activityStack.add(activity)
                MethodCollector.o(78195)
            }
        }

    fun registerCallbacks(application: Application) {
        MethodCollector.i(78196)
        // Unregistering first keeps a repeated call from adding a second callback that would
        // double every count.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        MethodCollector.o(78196)
    }
}
