/*
 * Returns an empty description for any context, ignoring its argument, with MethodCollector calls
 * around the step.
 */
package com.lm.components.report.util

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector

object ReportContextHelper {
    fun getContextDesc(context: Context): String {
        MethodCollector.i(4179)
        val desc = ""
        MethodCollector.o(4179)
        return desc
    }
}
