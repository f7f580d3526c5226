/*
 * Forwards the app-wide foreground flag from LifecycleManager to subclass hooks: start registers a
 * shared observer on the main dispatcher, and each true value calls onForeground with the running
 * foreground count while false or null calls onBackground.
 */
package com.lemon.faceu.common.utils.util

import androidx.lifecycle.Observer
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 监听APP前后台状态变化
 */
abstract class AppForegroundWatcher {

    protected abstract fun onForeground(count: Int)

    protected abstract fun onBackground()

    val foregroundObserver: Observer<Boolean> = Observer {
        MethodCollector.i(78170)
        GlobalScope.launch(Dispatchers.Main) {
            if (it == true) {
                onForeground(LifecycleManager.foregroundCount)
            } else {
                onBackground()
            }
        }
        MethodCollector.o(78170)
    }

    fun start() {
        // Removal is queued before the add, so repeated start calls leave one registration.
        stop()
        GlobalScope.launch(Dispatchers.Main) {
            LifecycleManager.foregroundLiveData.observeForever(foregroundObserver)
        }
    }

    fun stop() {
        GlobalScope.launch(Dispatchers.Main) {
            LifecycleManager.foregroundLiveData.removeObserver(foregroundObserver)
        }
    }
}
