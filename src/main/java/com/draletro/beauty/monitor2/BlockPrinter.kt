/*
 * Treats successive println calls as alternating start and end marks, as a Looper's
 * message-logging printer is called around each dispatch. A start mark records both clocks and
 * starts the shared stack sampler. An end mark stops the sampler and, past the threshold, logs and
 * passes the times to the listener on a named handler.
 */
package com.draletro.beauty.monitor2

import android.os.Debug
import android.os.SystemClock
import android.util.Printer
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool

class BlockPrinter(
        blockListener: BlockListener?,
        blockThreshold: Long) : Printer  {

    @JvmField
    var blockListener: BlockListener?
    private var blockThreshold = 3 * 1000L
    private var startTime: Long = 0
    private var startThreadTime: Long = 0
    private var started = false
    private fun startMonitoring() {
        BlockCore.instance.stackSampler.start()
    }

    private fun stopMonitoring() {
        BlockCore.instance.stackSampler.stop()
    }

    private fun isBlocked(time: Long): Boolean {
        // Strictly greater: with a 3000 ms threshold a 3000 ms message is not a block, but a 3001
        // ms message is.
        return time - startTime > blockThreshold
    }

    private fun notifyBlock(endTime: Long) {
        // Copied to locals so the posted task keeps this message's values even if the next start
        // mark overwrites the fields first.
        val start = startTime
        val startThread = startThreadTime
        val endThread = SystemClock.currentThreadTimeMillis()
        ThreadPool.getNamedHandler("block_handle_log").post(object : Runnable {
            override fun run() {
                blockListener!!.onBlock(start, endTime, startThread, endThread)
            }
        })
    }

    override fun println(x: String) {
        // 连接调试器时不统计卡顿
        if (Debug.isDebuggerConnected()) {
            return
        }
        if (!started) {
            startTime = SystemClock.elapsedRealtime()
            startThreadTime = SystemClock.currentThreadTimeMillis()
            started = true
            startMonitoring()
        } else {
            val endTime = SystemClock.elapsedRealtime()
            started = false
            if (isBlocked(endTime)) {
                Logger.i("LooperMonitor", "block happened,"
                        + "startTime:" + startTime + ","
                        + "endTime:" + endTime + ","
                        + "during time :" + (endTime - startTime));
                notifyBlock(endTime)
            }
            stopMonitoring()
        }
    }

    init {
        if (blockListener == null) {
            throw IllegalArgumentException("blockListener should not be null.")
        }
        this.blockListener = blockListener
        this.blockThreshold = blockThreshold
    }
}
