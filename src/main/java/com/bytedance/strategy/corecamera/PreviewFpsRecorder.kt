/*
 * Collects preview frame rates reported per update, batches the in-range ones and hands each
 * qualifying batch average to a single background thread that saves it with the current HD mode.
 * onFpsUpdate skips a few warm-up updates after each reset and keeps the last 10 accepted values
 * for getRepresentativeFps. It adds values between 10 and 45 to the batch, and a batch of 10
 * triggers addPreviewRecord(false). addPreviewRecord copies and clears the batch, drops the first
 * non-empty batch, and submits later ones only if they are long enough and their average is in
 * range.
 */
package com.bytedance.strategy.corecamera

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.StrategyLogger
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

object PreviewFpsRecorder {
    /**
     * Counts updates since the last reset and is compared against the warm-up interval in
     * onFpsUpdate.
     */
    @Volatile
    private var fpsUpdateCount = 0
    // The first batch of records is only logged, never saved
    private var skipNextAdd = true
    /**
     * Batch of in-range samples that addPreviewRecord copies and clears.
     */
    private val fpsRecords = CopyOnWriteArrayList<Int>()
    /**
     * Rolling window of at most 10 accepted values, kept whether or not they are in range.
     */
    private val recentFps = LinkedList<Int>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Stays true until the first in-range value is recorded.
     */
    private var firstUpdate = true

    /**
     * Bounds are inclusive: 45 passes, 45.5 fails.
     */
    private fun isFpsInRange(fps: Float): Boolean = fps >= 10f && fps <= 45f

    private fun clearRecords(resetCount: Boolean) {
        MethodCollector.i(80872)
        if (resetCount) {
            fpsUpdateCount = 0
        }
        fpsRecords.clear()
        MethodCollector.o(80872)
    }

    fun getRepresentativeFps(): Int {
        MethodCollector.i(80869)
        var fps = -1
        try {
            // Averages a copy of the window, for example 30 and 31 give 30.5, rounded to 31.
            fps = LinkedList(recentFps).average().roundToInt()
        } catch (ignore: Exception) {
            // No samples yet: the average is NaN and cannot be rounded
        }
        MethodCollector.o(80869)
        return fps
    }

    fun addPreviewRecord(resetCount: Boolean=true) {
        MethodCollector.i(80870)
        // Copies before clearing so the average is computed from a fixed list.
        val records = ArrayList(fpsRecords)
        // onFpsUpdate passes false, so a flush mid-session does not restart the warm-up skip.
        clearRecords(resetCount)
        val duration = records.size.also {
            if (it <= 0) {
                MethodCollector.o(80870)
                return
            }
        }
        val sum = records.sumOf { it.toInt() }
        // Duration is the sample count, for example 10 samples summing 300 give avg 30.0.
        val avg = sum.toFloat() / duration
        StrategyLogger.logDebug("PreviewFpsRecordHelper", "wanna add preview record, sec = $duration, avg = $avg")
        if (skipNextAdd) {
            skipNextAdd = false
            MethodCollector.o(80870)
        } else {
            if (duration >= HdPreviewManager.instance.getMinRecordCount() && isFpsInRange(avg)) {
                // HD mode is read now and fixed in the task, so a later mode switch does not
                // relabel this batch.
                executor.submit(FpsAverageTask(avg, duration, HdPreviewManager.instance.isHdMode))
            }
            MethodCollector.o(80870)
        }
    }

    fun onFpsUpdate(fps: Int) {
        MethodCollector.i(80868)
        StrategyLogger.logDebug("PreviewFpsRecordHelper", "onFpsUpdate = $fps")
        // Ignore the first updates after a reset, one more before any value was recorded
        val updateInterval = if (firstUpdate) 3 else 2
        // Post-increment with interval 2 skips counts 0 and 1 and records the third update; with
        // 3, three updates are skipped.
        if (fpsUpdateCount++ < updateInterval) {
            MethodCollector.o(80868)
        } else {
            recentFps.add(fps)
            if (recentFps.size > 10) {
                recentFps.poll()
            }
            if (!isFpsInRange(fps.toFloat())) {
                MethodCollector.o(80868)
            } else {
                fpsRecords.add(fps)
                firstUpdate = false
                if (fpsRecords.size >= 10) {
                    addPreviewRecord(false)
                }
                MethodCollector.o(80868)
            }
        }
    }

    /** Saves the batch under the preview mode it was measured in, read when the batch is flushed. */
    private class FpsAverageTask(private val avgFps: Float, private val duration: Int, private val isHd: Boolean) : Runnable {
        /**
         * Rounds the average up, so 29.1 is saved as 30, together with the sample count and mode.
         */
        override fun run() {
            MethodCollector.i(80867)
            HdPreviewManager.instance.savePreviewRecord(
                Math.ceil(avgFps.toDouble()).toInt(),
                duration,
                isHd
            )
            MethodCollector.o(80867)
        }
    }
}
