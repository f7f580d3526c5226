/*
 * Runnable given to CameraSizeHolder.scheduleTask. When it runs, it does not execute the action
 * itself but submits it to the LOW pool as a Function0Task.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType

internal class PictureTakeRunnable(
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        MethodCollector.i(87599)
        ThreadPool.submit(Function0Task(action), "reportTakePicture", PoolType.LOW)
        MethodCollector.o(87599)
    }

}
