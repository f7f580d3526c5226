/*
 * Entry point that attaches the shared AppContextHolder with the given application and the fixed
 * name "beauty".
 */
package com.lemon.faceu.common.app

import android.app.Application
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlin.jvm.JvmStatic

object BeautySdk {

    @JvmStatic
    fun init(application: Application) {
        MethodCollector.i(77677)
        AppContextHolder.attach(application, "beauty")
        MethodCollector.o(77677)
    }
}
