/*
 * Wraps a no-argument lambda as a Runnable so ThreadPool and PictureTakeRunnable can run it.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.frameworks.apm.trace.MethodCollector

internal class Function0Task(
    private val function: () -> Unit
) : Runnable {

    override fun run() {
        MethodCollector.i(87600)
        function.invoke()
        MethodCollector.o(87600)
    }

}
