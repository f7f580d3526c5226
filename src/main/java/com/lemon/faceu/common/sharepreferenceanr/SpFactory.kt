/*
 * Hands out SharedPreferences from the app context and, while enabled, counts the change callbacks
 * fired for each file name. reportChanges sends those counts as one sp_monitor event and clears
 * them. Reports go out whenever an activity pauses and whenever the pending-work containers that
 * setEnabled(true) passes to SpHookUtil are polled. Those containers give back no item from poll.
 * init sets the launch start time and registers the activity observer, whose start and stop counts
 * mark when foreground use began. setEnabled(false) unregisters the listener and drops all tracked
 * files and counts.
 */
package com.lemon.faceu.common.sharepreferenceanr

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import com.bytedance.util.a.EventReporter
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

object SpFactory {
    /**
     * Lets the single shared listener map the preferences object that changed back to its file
     * name.
     */
    private val spNameMap = HashMap<SharedPreferences, String>()
    /**
     * Change count per file name since the last report. It is cleared after each report and on
     * disable.
     */
    private val changeMap = HashMap<String, Long>()

    /**
     * Start of the current foreground stretch, from which use_time is measured.
     */
    private var activeStartTime: Long = 0
    /**
     * Set in init, and launch_time is measured from here.
     */
    private var appStartTime: Long = 0

    /**
     * Activities started minus activities stopped.
     */
    private var activityCount: Int = 0

    /**
     * Volatile so that a change made by setEnabled is seen by the listener and by
     * getSharedPreferences on other threads.
     */
    @Volatile
    private var enabled = true

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (!enabled) {
            return@OnSharedPreferenceChangeListener
        }

        // A file not found in spNameMap gives a null name: the change is logged but not counted.
        // Two writes to device_info_sp make its count 2.
        val spName = spNameMap[sharedPreferences]
        Logger.d("SpFactory", "sharedPreferences:$spName content change, key:$key")
        spName?.also {
            changeMap[it] = (changeMap[it] ?: 0L) + 1
        }
    }

    @SuppressLint("WrongConstant")
    fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        val sp = FuCore.getAppContext().getSharedPreferences(name, mode)
        // Files obtained while disabled are returned untracked, and a later enable does not pick
        // them up.
        if (enabled) {
            spNameMap[sp] = name
            sp.registerOnSharedPreferenceChangeListener(listener)
        }
        return sp
    }

    internal fun reportChanges(fromBlock: Boolean) {
        // With no counted changes nothing is sent.
        if (changeMap.size > 0) {
            var params = HashMap<String, Any>()

            var data = LinkedHashMap<String, String>()
            data["from_hook"] = "$fromBlock"
            // Seconds come from integer division, so 125400 ms since init gives launch_time 125.
            data["launch_time"] = "${(System.currentTimeMillis() - appStartTime) / 1000}"
            data["use_time"] = "${(System.currentTimeMillis() - activeStartTime) / 1000}"


            // Each file's count is added to data as a string, next to the from_hook and time
            // entries.
            for (spName in changeMap.keys) {
                data[spName] = "${changeMap[spName]}"
            }

            params["device_type"] = Build.MODEL
            params["sdk_version"] = Build.VERSION.SDK_INT
            params["device_id"] =
                    ReportManager.getDeviceInfoProvider().getServerDeviceId().toString()
            params["time"] = System.currentTimeMillis()
            params["data"] = data

            EventReporter.trackEvent("sp_monitor", params)
            // Counting starts from zero again after every send.
            changeMap.clear()
        }
    }

    internal fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            // O and above give a PendingWorkList to hookQueueWork, while older releases give a
            // PendingWorkQueue to hookPendingWork.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SpHookUtil.hookQueueWork(PendingWorkList())
            } else {
                SpHookUtil.hookPendingWork(PendingWorkQueue())
            }
        } else {
            // The listener is unregistered from every tracked file before the maps are cleared.
            for (sharedPreferences in spNameMap.keys) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
            spNameMap.clear()
            changeMap.clear()
        }
    }

    internal fun init(context: Application) {
        appStartTime = System.currentTimeMillis()
        context.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }


    private class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Only the first start after every activity has stopped resets activeStartTime, so
            // use_time spans the whole foreground stretch.
            if (activityCount <= 0) {
                activeStartTime = System.currentTimeMillis()
            }
            activityCount++
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            // Every pause sends whatever changes have been counted so far, with from_hook false.
            reportChanges(false)
        }

        override fun onActivityStopped(activity: Activity) {
            activityCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }

    /**
     * Pending work list whose poll only reports the changes and hands out no work.
     */
    private class PendingWorkList : LinkedList<Any>() {
        override val size: Int
            get() = super.size

        fun containsRunnable(runnable: Runnable): Boolean {
            return super.contains(runnable)
        }

        /**
         * Non-Runnable elements are reported absent. Runnables are looked up in the stored list.
         */
        override fun contains(element: Any): Boolean {
            return element is Runnable && containsRunnable(element)
        }

        fun indexOfRunnable(runnable: Runnable): Int {
            return super.indexOf(runnable)
        }

        /**
         * Non-Runnable elements give -1.
         */
        override fun indexOf(element: Any): Int {
            return if (element is Runnable) {
                indexOfRunnable(element)
            } else -1
        }

        fun lastIndexOfRunnable(runnable: Runnable): Int {
            return super.lastIndexOf(runnable)
        }

        override fun lastIndexOf(element: Any): Int {
            return if (element is Runnable) {
                lastIndexOfRunnable(element)
            } else -1
        }

        fun remove(runnable: Runnable): Boolean {
            return super.remove(runnable)
        }

        /**
         * The smart cast to Runnable picks the Runnable overload, which removes through
         * LinkedList. Other types remove nothing.
         */
        override fun remove(`object`: Any): Boolean {
            return if (`object` is Runnable) {
                remove(`object`)
            } else false
        }

        /**
         * Logs the size and sends a report with from_hook true, then returns null. As a result,
         * poll never hands out or removes a stored item.
         */
        fun waitToFinish(): Runnable? {
            Logger.d("SpFactory", "start waitToFinish above android O, size:${super.size}")
            reportChanges(true)
            return null
        }

        override fun poll(): Any? {
            return waitToFinish()
        }
    }

    /**
     * Pending work queue whose poll only reports the changes and hands out no work.
     */
    private class PendingWorkQueue : ConcurrentLinkedQueue<Any>() {

        fun containsRunnable(runnable: Runnable?): Boolean {
            return super.contains(runnable)
        }

        /**
         * A null argument passes the Runnable? check, and ConcurrentLinkedQueue then reports it
         * absent.
         */
        override fun contains(`object`: Any?): Boolean {
            return `object` is Runnable? && containsRunnable(`object` as Runnable?)
        }

        fun remove(runnable: Runnable?): Boolean {
            return super.remove(runnable)
        }

        /**
         * As with contains, a null or Runnable argument goes to the queue's own remove, while
         * other types give false.
         */
        override fun remove(`object`: Any?): Boolean {
            return `object` is Runnable? && remove(`object` as Runnable?)
        }

        /**
         * Like the list version, poll sends a report and returns null instead of taking the head.
         */
        override fun poll(): Any? {
            return waitToFinish()
        }

        override val size: Int
            get() = super.size

        fun waitToFinish(): Runnable? {
            Logger.d("SpFactory", "start waitToFinish below android O, size:${super.size}")
            reportChanges(true)
            return null
        }
    }
}
