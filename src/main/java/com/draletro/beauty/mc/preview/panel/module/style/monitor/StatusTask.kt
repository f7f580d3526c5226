/*
 * Runs on PerformanceMonitor's executor thread, so onStatus is called there, not on the caller's
 * thread.
 */
package com.draletro.beauty.mc.preview.panel.module.style.monitor

internal class StatusTask(private val callback: PerformanceMonitor.StatusCallback) : Runnable {
    override fun run() {
        val fps = PerformanceMonitor.fps
        val message = "MEM1: ${PerformanceMonitor.memoryUsage} | UI FPS: $fps "

        callback.onStatus(message)
    }
}
