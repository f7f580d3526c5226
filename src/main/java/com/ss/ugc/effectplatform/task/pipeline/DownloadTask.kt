/*
 * Base for keyed downloads: run hands the current listener to start, so a listener swapped in by
 * TaskDispatcher before run is the one used. runAsync posts a block through ThreadHelper.
 */
package com.ss.ugc.effectplatform.task.pipeline

import foundation.common.task.Task
import foundation.common.thread.ThreadHelper

abstract class DownloadTask(val downloadKey: String, var listener: DownloadListener) : Task {
    class BlockRunnable(private val block : () -> Unit) : Runnable {
        override fun run() {
            block.invoke()
        }
    }

    protected fun runAsync(block : () -> Unit) {
        ThreadHelper.post(BlockRunnable(block))
    }

    protected abstract fun start(listener: DownloadListener)


    override fun run() {
        start(listener)
    }
}
