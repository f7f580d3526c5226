/*
 * Captures the stack of one thread on each sample and keeps at most 100 snapshots, keyed by
 * elapsed-realtime millis, in maps shared by all instances. getStackTraces then flattens every
 * snapshot taken strictly inside a time window into one frame array.
 */
package com.draletro.beauty.monitor2

import android.annotation.SuppressLint
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class StackTraceTask(
    private val taskName :String,
        private val mThread: Thread,
        timeInterval: Long) : Sampler(timeInterval) {
    private val mMaxCount = 100

    companion object{
        @SuppressLint("SimpleDateFormat")
        @JvmField
        val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
        private val stackTraceStrings = ConcurrentHashMap<Long, String>()
        private val stackTraceElements = ConcurrentHashMap<Long, Array<StackTraceElement>>()
    }

    fun getStackTraces(startTime: Long, endTime: Long): Array<StackTraceElement> {
        val stackTraces: MutableList<StackTraceElement> = ArrayList<StackTraceElement>()
        for (keyTime in stackTraceElements.keys()) {
            // Bounds are exclusive: for a window of 1000 to 1005 only keys 1001 to 1004 qualify,
            // and frames follow map iteration order, not capture time.
            if (startTime + 1 <= keyTime && endTime - 1 >= keyTime) {
                // The key may have been evicted by a concurrent sample after keys() returned it.
                val stackTraceElementArray = stackTraceElements[keyTime] ?: continue
                for (stackTraceElement in stackTraceElementArray) {
                    stackTraces.add(stackTraceElement)
                }
            }
        }
        return stackTraces.toTypedArray()
    }

    override fun getHandlerName(): String {
        return taskName
    }

    override fun onSample() {
        val builder = StringBuilder()
        val stackTrayer = mThread.stackTrace
        for (stack in stackTrayer) {
            builder.append(stack.toString()).append("\r\n")
        }
        while (stackTraceStrings.size >= mMaxCount && mMaxCount > 0) {
            // 两个缓存使用相同的时间作为键，一起淘汰
            val evictKey = stackTraceStrings.keys.iterator().next()
            stackTraceStrings.remove(evictKey)
            stackTraceElements.remove(evictKey)
        }
        // Samples taken within the same millisecond share a key, so the later one replaces the
        // earlier.
        val elapsedRealTime = SystemClock.elapsedRealtime()
        stackTraceStrings[elapsedRealTime] = builder.toString()
        stackTraceElements[elapsedRealTime] = stackTrayer
    }

}
