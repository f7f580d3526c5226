/*
 * Turns the raw skeleton detection results of each frame into a smoothed body count and notifies
 * listeners only when that count changes. updateSkeletonInfo feeds the count of each frame to
 * BodyCountVoter. The voter builds a histogram over a time window and, once the window has passed,
 * returns the most frequent count. Between windows it returns null, and the tracked count stays as
 * it was. Listeners are held in a copy-on-write list, so they can be added or removed while a
 * notification is iterating.
 */
package com.bytedance.detect.callback

import com.bytedance.util.Logger
import com.ss.android.vesdk.faceinfo.VESkeletonInfo
import java.util.concurrent.CopyOnWriteArrayList

object BodyCountTracker {

    private var bodyCount: Int = 0

    private var listeners = CopyOnWriteArrayList<BodyCountListener>()
    private var skeletonInfo: VESkeletonInfo? = null

    fun addListener(listener: BodyCountListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // A new listener is told the current voted count at once.
        listener.onBodyCountChanged(bodyCount)
    }

    fun removeListener(listener: BodyCountListener) {
        listeners.remove(listener)
    }

    fun updateSkeletonInfo(info: VESkeletonInfo?) {
        skeletonInfo = info
        val newBodyCount = info?.info?.size ?: 0
        // A null vote, meaning the window is still open or the count was above 5, keeps the
        // previous count, so listeners hear changes at most once per window.
        val newBodyCountAfterVoted = BodyCountVoter.vote(newBodyCount) ?: bodyCount
        if (newBodyCountAfterVoted != bodyCount) {
            bodyCount = newBodyCountAfterVoted
            Logger.d("BodyDetector", "body num = $bodyCount")
            listeners.forEach {
                it.onBodyCountChanged(bodyCount)
            }
        }
    }

    interface BodyCountListener {
        fun onBodyCountChanged(count: Int)
    }

    object BodyCountVoter {
        // 投票统计人类个数，判断画面中的人体个数
        private var startTime = System.currentTimeMillis()
        /**
         * Slots 0 to 5 count how many frames saw that many bodies in the current window.
         */
        private val bodyHistogram = Array(6) { 0 }
        private var windowMs = 500
        private var peakIndex = 0
        fun vote(size: Int): Int? {
            // Counts over 5 would fall outside the histogram, so they are dropped without being
            // recorded.
            if (size > 5) {
                return null
            }
            // The frame that closes the window is counted before the peak is read.
            bodyHistogram[size]++
            if (System.currentTimeMillis() - startTime >= windowMs) {
                startTime = System.currentTimeMillis()
                peakIndex = 0
                var peakCount = 0
                // Each slot is read and then zeroed in the same pass. Because the test is strict,
                // a tie goes to the lowest count. For example, {1: 7, 2: 7} gives 1.
                bodyHistogram.forEachIndexed { index, i ->
                    bodyHistogram[index] = 0
                    if (peakCount < i) {
                        peakIndex = index
                        peakCount = i
                    }
                }
                return peakIndex
            }
            return null
        }
    }
}
