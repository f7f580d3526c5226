/*
 * Extends MutableLiveData with a version counter so that observers added through observeVersioned
 * can ignore the value that already existed when they subscribed. Each setValue raises
 * latestVersion, and each wrapper remembers the version current at registration. The wrappers map
 * links each caller's observer to its wrapper, so removal works with either one.
 */
package com.draletro.beauty.mc.preview.panel.module.pose

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lm.components.log.Logger

class PostureLiveData<T> : MutableLiveData<T>() {

    @JvmField
    var latestVersion: Int = -1

    /**
     * The wrapper each observer is registered under, so removeObserver can take it off.
     */
    private val wrappers = HashMap<Any, Observer<T>>()

    fun observeVersioned(owner: LifecycleOwner, observer: Observer<T>,allowStale:Boolean) {
        val wrapper = PostureObserve(latestVersion, observer,allowStale)
        wrappers[observer] = wrapper
        super.observe(owner,wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Handles calls that pass the wrapper itself, as LiveData does when the owner is
        // destroyed, by dropping that map entry.
        wrappers.values.removeAll { it === observer }
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T) {
        latestVersion++
        super.setValue(value)
    }

    inner class PostureObserve<T>(
        private var initVersion: Int,
        private val delegate: Observer<T>,
        private val allowStale:Boolean
    ) : Observer<T> {
        override fun onChanged(t: T) {
            Logger.i("Widget","PostureObserve onChanged called. initVersion $initVersion,latestVersion $latestVersion")
            // Values set before this observer was registered are skipped unless allowStale is set
            if (allowStale||initVersion < latestVersion) {
                delegate.onChanged(t)
            }
        }
    }
}
