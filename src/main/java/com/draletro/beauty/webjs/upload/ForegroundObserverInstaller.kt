/*
 * Posted by doInit to register ForegroundObserver forever on the foreground LiveData.
 */
package com.draletro.beauty.webjs.upload

import com.lemon.faceu.common.utils.util.LifecycleManager

internal object ForegroundObserverInstaller : Runnable {
    override fun run() {
        LifecycleManager.foregroundLiveData.observeForever(ForegroundObserver)
    }
}
