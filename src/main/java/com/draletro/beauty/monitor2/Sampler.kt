/*
 * Base for periodic samplers that run on a named ThreadPool handler. start posts a task after
 * intervalMillis, and each run calls onSample and reposts itself while running is true. stop
 * clears that flag and removes any queued run. Repeated start or stop calls are ignored through
 * the flag.
 */
package com.draletro.beauty.monitor2

import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import java.util.concurrent.atomic.AtomicBoolean

abstract class Sampler(intervalMillis: Long) {
    protected var running = AtomicBoolean(false)

    abstract fun getHandlerName(): String
    abstract fun onSample()

    private val samplingTask: Runnable = object : Runnable {
        override fun run() {
            onSample()
            // onSample runs before the flag is checked, so a run already under way still samples
            // once after stop.
            if (running.get()) {
                ThreadPool.getNamedHandler(getHandlerName())
                    .postDelayed(this, this@Sampler.intervalMillis)
            }
        }
    }
    /**
     * Zero means the default of 1000 ms, so Sampler(0) samples every second; other values are kept
     * unchanged.
     */
    protected var intervalMillis: Long = if (intervalMillis == 0L) {
        1000
    } else {
        intervalMillis
    }

    companion object {
        private const val TAG = "Sampler"
    }

    fun start() {
        if (running.get()) {
            Logger.i(TAG, "invoke start(),isStart=true so return")
            return
        }
        running.set(true)
        // Removing a queued copy first means start leaves a single pending run.
        ThreadPool.getNamedHandler(getHandlerName()).removeCallbacks(samplingTask)
        ThreadPool.getNamedHandler(getHandlerName()).postDelayed(samplingTask, intervalMillis)
    }

    fun stop() {
        if (!running.get()) {
            Logger.i(TAG, "invoke stop(),isStart=false so return")
            return
        }
        running.set(false)
        ThreadPool.getNamedHandler(getHandlerName()).removeCallbacks(samplingTask)
    }
}
