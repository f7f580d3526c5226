/*
 * Passes app foreground and background changes from AppForegroundTracker's LiveData to subclass
 * callbacks, always on the main thread; startMonitoring attaches a forever observer and
 * stopMonitoring detaches it.
 */
package com.lemon.faceu.common.utils.util

import androidx.lifecycle.Observer

import app.common.core.base.lifecycle.state.AppForegroundTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class AppStateMonitor {

    /**
     * A true value calls onForeground with the tracker's current state; false or null calls
     * onBackground.
     */
    val liveDataObserver = Observer<Boolean> {
        GlobalScope.launch(Dispatchers.Main) {
            if (it == true) {
                onForeground(AppForegroundTracker.foregroundState())
            } else {
                onBackground()
            }
        }
    }

    fun startMonitoring() {
        stopMonitoring()
        GlobalScope.launch(Dispatchers.Main) {
            AppForegroundTracker.foregroundLiveData().observeForever(liveDataObserver)
        }
    }

    /**
     * Callers must call this to detach, because an observeForever observer is never removed by any
     * lifecycle.
     */
    fun stopMonitoring() {
        GlobalScope.launch(Dispatchers.Main) {
            AppForegroundTracker.foregroundLiveData().removeObserver(liveDataObserver)
        }

    }

    abstract fun onBackground()

    abstract fun onForeground(state: Int)

}
