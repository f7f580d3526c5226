/*
 * Wraps a reporting lambda as a Runnable whose run only hands that lambda to the LOW ThreadPool
 * under the name reportTakePicture, so a delayed scheduler never runs the report on its own
 * thread.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType

internal class DelayedTakePictureTask(private val task: () -> Unit) : Runnable {

    override fun run() {
        MethodCollector.i(87568)
        ThreadPool.execute(Runnable(task), "reportTakePicture", PoolType.LOW)
        MethodCollector.o(87568)
    }
}
