/*
 * Holds the app-wide AppInfo. attach first stores the application and name through the base class,
 * then registers lifecycle callbacks on that same application, so the fields are set before
 * registration.
 */
package com.lemon.faceu.common.app

import android.app.Application
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.util.LifecycleManager

object AppContextHolder : AppInfo() {

    /** This object, under the name callers use. */
    @JvmStatic
    val instance: AppContextHolder
        get() = this

    override fun attach(application: Application, appName: String) {
        MethodCollector.i(77679)
        super.attach(application, appName)
        LifecycleManager.registerCallbacks(application)
        MethodCollector.o(77679)
    }

}
