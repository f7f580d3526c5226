/*
 * Observer contract whose two callbacks run on the ON_START and ON_STOP events of whichever
 * lifecycle it is added to.
 */
package com.lm.component.settings.depends

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface IAppLifecycleObserver: LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground()

}
