package com.draletro.beauty.init

import android.content.Context
import com.draletro.beauty.bootstrap2.DebugToolsInitializer
import com.draletro.beauty.bootstrap2.SubscribeInitializer
import com.draletro.beauty.disk.DiskCleanModule

/**
 * Sets the app's feature modules (subscription payment, debug tool switches, the resource disk
 * cleaner) up at app start.
 */
class FeatureInit {

    fun init(context: Context) {
        SubscribeInitializer.init(context)
        DebugToolsInitializer().init(context)
        DiskCleanModule.init()
    }
}
