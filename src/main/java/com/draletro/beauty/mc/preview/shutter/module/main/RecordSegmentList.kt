/*
 * Keeps an ordered stack of recorded segments with a running total of their times. Adding pushes a
 * segment and popping undoes the newest one. Reset empties everything. Queries read the first
 * segment for orientation, the last for style id, and all of them for video paths. startTime and
 * endTime are separate from the list and only feed duration.
 */
package com.draletro.beauty.mc.preview.shutter.module.main

import android.util.Pair
import com.bytedance.frameworks.apm.trace.MethodCollector

class RecordSegmentList {
    private val breakPoints = mutableListOf<VideoBreakPoint>()

    var startTime = 0L
    var endTime = 0L
    val duration: Long
        get() = endTime - startTime

    /**
     * Stays equal to the sum of time over the list: add adds, pop subtracts, reset zeroes. For
     * example, segments of 1200 and 800 give 2000, and one pop leaves 1200.
     */
    var totalTime = 0L
        private set

    fun addBreakPoint(breakPoint: VideoBreakPoint) {
        MethodCollector.i(87465)
        breakPoints.add(breakPoint)
        totalTime += breakPoint.time
        MethodCollector.o(87465)
    }

    /**
     * On an empty list this returns null and leaves totalTime alone, so the !! is only reached
     * when last is set.
     */
    fun popBreakPoint(): VideoBreakPoint? {
        MethodCollector.i(87466)
        val last = breakPoints.lastOrNull()

        if (breakPoints.isNotEmpty()) {
            breakPoints.removeAt(breakPoints.size - 1)
            totalTime -= last!!.time
        }
        MethodCollector.o(87466)
        return last
    }

    fun reset() {
        MethodCollector.i(87467)
        breakPoints.clear()
        startTime = 0L
        endTime = 0L
        totalTime = 0L
        MethodCollector.o(87467)
    }

    fun peekBreakPoint(): VideoBreakPoint? {
        MethodCollector.i(87468)
        val last = breakPoints.lastOrNull()
        MethodCollector.o(87468)
        return last
    }

    /**
     * One path per segment, in recording order, with duplicates kept.
     */
    fun getVideoPaths(): List<String> {
        MethodCollector.i(87469)
        val size = breakPoints.size
        val result = ArrayList<String>(size)
        for (i in 0 until size) {
            result.add(breakPoints[i].recordResult.videoPath)
        }
        MethodCollector.o(87469)
        return result
    }

    /**
     * Returns the first segment's origDegress and recordPhoneDirection, or null when no segment
     * exists.
     */
    fun getFirstOrientation(): Pair<Int, Int>? {
        MethodCollector.i(87470)
        if (breakPoints.size > 0) {
            val oritation = Pair(breakPoints[0].origDegress, breakPoints[0].recordPhoneDirection)
            MethodCollector.o(87470)
            return oritation
        }
        MethodCollector.o(87470)
        return null
    }

    /**
     * Returns -1 when there are no segments.
     */
    fun getLastStyleId(): Long {
        MethodCollector.i(87471)
        if (breakPoints.size > 0) {
            val id = breakPoints[breakPoints.size - 1].styleId
            MethodCollector.o(87471)
            return id
        }
        MethodCollector.o(87471)
        return -1L
    }

    fun getBreakPointCount(): Int {
        MethodCollector.i(87472)
        val size = breakPoints.size
        MethodCollector.o(87472)
        return size
    }
}
