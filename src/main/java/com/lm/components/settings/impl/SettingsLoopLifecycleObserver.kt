package com.lm.components.settings.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lm.components.settings.SettingsManager

/**
 * App lifecycle settings sync policy.
 *
 * The observer checks on both ON_START and ON_STOP, and skips execution if the
 * previous execution is still inside the configured interval window.
 */
class SettingsLoopLifecycleObserver(
    private val intervalMs: Long,
    private val execute: () -> Unit
) : LifecycleObserver {
    /**
     * Starts at construction, so the first run needs a full interval after creation, not after the
     * first event.
     */
    private var lastExecutedMs: Long = System.currentTimeMillis()

    /** Runs the settings action only when the minimum interval has elapsed. */
    private fun executeIfDue() {
        val currentMs = System.currentTimeMillis()
        val intervalMsSinceLast = currentMs - lastExecutedMs
        // If the clock moves backwards the gap is negative, and runs are skipped until time passes
        // the stamp again.
        if (intervalMsSinceLast < intervalMs) {
            return
        }

        SettingsManager.logger?.d(
            "yxcore-yxsettings-SLoopLifecycleObserver",
            "loop execute, current interval $intervalMsSinceLast"
        )
        // Stamped before execute(), so a throwing action still waits a full interval before the
        // next attempt.
        lastExecutedMs = currentMs
        execute()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        SettingsManager.logger?.d("yxcore-yxsettings-SLoopLifecycleObserver", "onAppBackground")
        executeIfDue()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        SettingsManager.logger?.d("yxcore-yxsettings-SLoopLifecycleObserver", "onAppForeground")
        executeIfDue()
    }

    companion object
}
