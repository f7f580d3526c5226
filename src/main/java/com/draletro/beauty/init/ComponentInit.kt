package com.draletro.beauty.init

import android.content.Context
import com.draletro.beauty.bootstrap2.AudioModuleInitializer
import com.draletro.beauty.bootstrap2.BrushModuleInitializer

/**
 * Hands the app's component modules (audio, brush) their hosts and callbacks at app start.
 */
object ComponentInit {

    fun init(context: Context) {
        AudioModuleInitializer().init(context)
        BrushModuleInitializer().init(context)
    }
}
