/*
 * Adapts a no-argument Kotlin lambda to Runnable, invoking it between MethodCollector calls.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class Function0Runnable(
    private val function: () -> Unit
) : Runnable {

    override fun run() {
        MethodCollector.i(87569)
        function.invoke()
        MethodCollector.o(87569)
    }

}
