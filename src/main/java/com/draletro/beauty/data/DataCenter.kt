/*
 * Starts the shared camera component at most once per process, either on the calling thread or on
 * a background coroutine. Both entry points go through initOnce, which takes a lock on this object
 * and checks isInit, so a background start racing with a direct call still runs the component's
 * init only once.
 */
package com.draletro.beauty.data

import android.content.Context
import com.draletro.beauty.blur.CoreCameraComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataCenter {

    /**
     * Set only after CoreCameraComponent.init returns without throwing, and read and written only
     * while holding the lock on this object.
     */
    private var isInit = false

    fun initInBackground(context: Context) {
        // GlobalScope is not tied to any lifecycle, so the work keeps running after the caller is
        // gone, and a failure inside initOnce is swallowed rather than reported back.
        GlobalScope.launch(Dispatchers.Default) {
            initOnce(context)
        }
    }

    fun init(context: Context) {
        // Runs on the caller's thread and blocks it while another thread is inside initOnce.
        initOnce(context)
    }

    fun initOnce(context: Context) {
        synchronized(this) {
            if (isInit) return
            try {
                CoreCameraComponent.init(context)
                isInit = true
            } catch (e: Throwable) {
                // failures are ignored; isInit stays false so a later call tries again
            }
        }
    }

}
