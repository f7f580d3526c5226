/*
 * Runs base context setup once per process: it forces DebugSwitch off, installs MultiDex, then
 * starts StartupLoader. StartupLoader comes after MultiDex so that classes from secondary dex
 * files can load.
 */
package com.draletro.beauty.data

import android.app.Application
import androidx.multidex.MultiDex
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.file.DebugSwitch

object BaseContextInitializer {
    private var initialized = false

    init {
        MethodCollector.i(91194)
        MethodCollector.o(91194)
    }

    fun init(application: Application) {
        MethodCollector.i(91193)
        if (initialized) {
            MethodCollector.o(91193)
            return
        }
        initialized = true

        DebugSwitch.mIsDebugMode = false

        MultiDex.install(application)
        StartupLoader.init(application)
        MethodCollector.o(91193)
    }
}
