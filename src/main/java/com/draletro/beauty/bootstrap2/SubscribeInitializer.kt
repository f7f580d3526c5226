/*
 * Defers subscription setup. registerModules only registers a SubPayHelper init callback, and the
 * real work in initSubscribeOnce runs under the object's lock with its own flag, so repeated
 * callbacks perform the setup just once.
 */
package com.draletro.beauty.bootstrap2

import android.content.Context
import com.draletro.beauty.subscribe.SubPayHelper
import com.draletro.beauty.subscribe.gifloader.GifRollbackConfig
import com.pritarex.helper.AppContextHolder
import com.pritarex.helper.PritaRexHelper

object SubscribeInitializer : BaseModuleInit() {
    private var subscribeInitialized = false

    override fun registerModules(context: Context) {
        SubPayHelper.setInitCallback {
            SubscribeInitializer.initSubscribeOnce(context)
        }
    }

    fun initSubscribeOnce(context: Context) {
        synchronized(this) {
            if (!subscribeInitialized) {
                // With rollback on, only AppContextHolder is set up and PritaRexHelper is skipped.
                if (!GifRollbackConfig.isRollbackEnabled()) {
                    PritaRexHelper.init(context)
                } else {
                    AppContextHolder.init(context, true)
                }
                // Set inside the lock after either branch, so concurrent callers wait and then see
                // it as true.
                subscribeInitialized = true
            }
        }
    }
}
