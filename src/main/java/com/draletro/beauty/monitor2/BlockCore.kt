/*
 * Process-wide singleton that reports main-thread stalls as non-fatal exceptions. On first access
 * it builds a StackTraceTask that samples the main looper thread at MonitorConfig's interval, and
 * a BlockPrinter that uses MonitorConfig's threshold. When BlockPrinter reports a block with real
 * and thread time bounds, the stacks sampled in that window become the stack trace of a
 * BlockMonitorException. That exception's message carries BlockInfo's report and is passed to
 * NpthManager. MonitorConfig values are read when the instance is created, so they must be set
 * before first access.
 */
package com.draletro.beauty.monitor2

import android.os.Looper
import com.lm.components.crash2.NpthManager

class BlockCore private constructor() {
    var stackSampler: StackTraceTask
    lateinit var blockMonitor: BlockPrinter

    companion object {
        val instance: BlockCore
            get() = InstanceHolder.instance
    }

    /**
     * The holder object is initialised on the first read of instance, which makes creation lazy
     * and happen once under the JVM's class initialisation.
     */
    private object InstanceHolder {
        val instance = BlockCore()
    }


    /**
     * The sampler must exist before installMonitor runs, because the block callback reads
     * stackSampler.
     */
    init {
        this.stackSampler = StackTraceTask(
            MonitorConfig.instance.stackKey,
            Looper.getMainLooper().thread,
            MonitorConfig.instance.sampleIntervalMs
        )
        installMonitor()
    }

    private fun installMonitor() {
        this.blockMonitor =
            BlockPrinter(object : BlockListener {
                override fun onBlock(
                    realTimeStart: Long,
                    realTimeEnd: Long,
                    threadTimeStart: Long,
                    threadTimeEnd: Long
                ) {
                    val trace = stackSampler.getStackTraces(
                        realTimeStart,
                        realTimeEnd
                    )
                    // If no stacks were sampled inside the block window, nothing is reported.
                    if (trace.isNotEmpty()) {
                        val info = BlockInfo.createInfo().recordTiming(
                            realTimeStart,
                            realTimeEnd,
                            threadTimeStart,
                            threadTimeEnd
                        ).build()
                        val exp =
                            BlockMonitorException(
                                "4.1.0.00" + "," + info.toString()
                            )
                        // Replaces the exception's own stack with the sampled main-thread stack,
                        // so the report shows where the main thread was stuck.
                        exp.stackTrace = trace
                        NpthManager.ensureNotReachHere(exp)
                    }
                }
            }, MonitorConfig.instance.blockThresholdMs)
    }

    class BlockMonitorException(msg: String) : Exception(msg)
}
