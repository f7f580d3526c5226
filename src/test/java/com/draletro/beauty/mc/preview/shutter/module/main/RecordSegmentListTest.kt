package com.draletro.beauty.mc.preview.shutter.module.main

import android.app.Application
import com.bytedance.corecamera.model.CaptureResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordSegmentListTest {

    private fun segment(path: String, time: Long, degrees: Int, direction: Int, styleId: Long) =
        VideoBreakPoint(CaptureResult(path, ""), time, 0f, degrees, direction, styleId)

    @Test
    fun segmentsStackUpAndUndoFromTheLast() {
        val list = RecordSegmentList()
        list.addBreakPoint(segment("/a.mp4", 1200, 90, 1, 7))
        list.addBreakPoint(segment("/b.mp4", 800, 0, 2, 9))
        assertEquals(2000, list.totalTime)
        assertEquals(listOf("/a.mp4", "/b.mp4"), list.getVideoPaths())
        assertEquals(9, list.getLastStyleId())
        // The recording keeps the orientation of its first segment.
        assertEquals(90, list.getFirstOrientation()!!.first)
        assertEquals(1, list.getFirstOrientation()!!.second)

        assertEquals("/b.mp4", list.popBreakPoint()!!.recordResult.videoPath)
        assertEquals(1200, list.totalTime)
        assertEquals(7, list.getLastStyleId())
    }

    @Test
    fun emptyListUndoesNothingAndReportsNoStyle() {
        val list = RecordSegmentList()
        assertNull(list.popBreakPoint())
        assertEquals(0, list.totalTime)
        assertEquals(-1, list.getLastStyleId())
        assertNull(list.getFirstOrientation())

        list.addBreakPoint(segment("/a.mp4", 500, 0, 0, 3))
        list.startTime = 100
        list.endTime = 600
        list.reset()
        assertEquals(0, list.getBreakPointCount())
        assertEquals(0, list.totalTime)
        assertEquals(0, list.duration)
    }
}
