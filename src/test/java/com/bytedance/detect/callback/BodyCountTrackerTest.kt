package com.bytedance.detect.callback

import android.app.Application
import com.ss.android.vesdk.faceinfo.VESkeletonInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BodyCountTrackerTest {

    private fun bodies(n: Int) = VESkeletonInfo(Array(n) { VESkeletonInfo.Skeleton() })

    @Test
    fun listenersHearTheCountMostFramesShowedWhenTheWindowCloses() {
        val heard = mutableListOf<Int>()
        val listener = object : BodyCountTracker.BodyCountListener {
            override fun onBodyCountChanged(count: Int) {
                heard += count
            }
        }
        BodyCountTracker.addListener(listener)
        repeat(3) { BodyCountTracker.updateSkeletonInfo(bodies(2)) }
        BodyCountTracker.updateSkeletonInfo(bodies(1))
        BodyCountTracker.updateSkeletonInfo(bodies(7))
        Thread.sleep(550)
        BodyCountTracker.updateSkeletonInfo(bodies(1))
        BodyCountTracker.removeListener(listener)

        // 0 at once on adding; then 2 (three frames) over 1 (two frames), the frame of 7 ignored.
        assertEquals(listOf(0, 2), heard)
    }
}
