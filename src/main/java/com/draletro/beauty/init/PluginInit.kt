package com.draletro.beauty.init

import android.content.Context
import com.lm.components.log.Logger

/**
 * Loads the app's downloadable plugins at app start. This build ships every module inside the
 * app, so there is none to load.
 */
class PluginInit {

    fun init(context: Context) {
        Logger.i("PluginInit", "no downloadable plugins in this build")
    }
}
