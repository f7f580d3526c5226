/*
 * Runs a callback at most once per interval, checking only when the observed lifecycle starts or
 * stops rather than on a timer.
 */
package com.lm.component.settings.dependsimpl

import com.lm.component.settings.depends.IAppLifecycleObserver

class SettingsLoopLifecycleObserver(private val interval: Long, private val execute: () -> Unit): IAppLifecycleObserver {

    private var preTime: Long = System.currentTimeMillis()

    override fun onAppForeground() {
        SettingsLogger.d("SettingsLoopLifecycleObserver", "onAppForeground")
        differInterval()
    }

    override fun onAppBackground() {
        SettingsLogger.d("SettingsLoopLifecycleObserver", "onAppBackground")
        differInterval()
    }

    /**
     * The clock starts at construction. With an interval of 60000, a start 30 s after creation
     * does nothing, while a stop 70 s after creation runs execute and restarts the wait from that
     * moment.
     */
    private fun differInterval() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - preTime) >= interval) {
            SettingsLogger.d("SettingsLoopLifecycleObserver", "loop execute, current interval ${currentTime - preTime}")
            // preTime is updated before execute runs, so a throwing callback still waits a full
            // interval before the next try.
            preTime = currentTime
            execute()
        }
    }
}
