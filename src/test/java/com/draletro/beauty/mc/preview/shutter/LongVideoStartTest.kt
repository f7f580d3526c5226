package com.draletro.beauty.mc.preview.shutter

import com.draletro.beauty.start.StartFlow.tap
import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.view.animation.Transformation
import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.basic.data.PictureCountStore
import com.draletro.beauty.decorate.FragmentDecorateVideo
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Long video in segments. On the long-video camera type each shutter press starts, pauses
 * or resumes a segment; the recall button marks the last segment and a second press drops it; the
 * finish button joins the segments and the video decorate page opens on the joined clip.
 */
@RunWith(StartRunner::class)
class LongVideoStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun press(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        idle(100)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        idle(700)
    }

    /** Idles the loopers until done holds; the clips are written on the recorder's own thread. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The camera's stored count of kept recordings; it grows as each segment is written. */
    private fun videoCount() = PictureCountStore.loadCount(CoreCamera.settingsContext!!.getAppVersion()).videoCount

    @Test
    fun twoSegmentsOneRecalledAreJoinedForTheDecoratePage() {
        StartFlow.clearClickThrottle()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val longVideo = activity.getString(R.string.str_long_video)
        StartFlow.views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == longVideo }.performClick()
        idle(1000)
        val shutter = activity.findViewById<ShutterButton>(R.id.btn_shutter)
        assertEquals(1003, shutter.buttonType)

        // A press too short for a segment (under a second) does not pause: the recording goes on.
        press(shutter)
        assertEquals("the first press starts recording", 1, shutter.recordStatus)
        press(shutter)
        assertEquals("a segment under a second is not paused", 1, shutter.recordStatus)
        idle(2000)
        press(shutter)
        assertEquals("the first segment ends in the paused state", 2, shutter.recordStatus)
        assertTrue("the camera keeps the first segment", waitFor { videoCount() == 1 })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_recall_record).visibility)

        press(shutter)
        assertEquals("the next press resumes", 1, shutter.recordStatus)
        idle(2000)
        press(shutter)
        assertEquals("the second segment ends in the paused state", 2, shutter.recordStatus)
        assertTrue("the camera keeps the second segment", waitFor { videoCount() == 2 })
        val time = activity.findViewById<TextView>(R.id.record_times)
        val both = time.text.toString()

        val recall = activity.findViewById<View>(R.id.btn_recall_record)
        recall.performClick()
        idle(500)
        assertEquals("the first recall press marks the last segment", 3, shutter.recordStatus)
        recall.performClick()
        idle(500)
        assertEquals("the second recall press drops it", 2, shutter.recordStatus)
        assertTrue("the time goes back to the first segment: $both -> ${time.text}", time.text.toString() < both)

        tap(activity.findViewById(R.id.btn_finish_record))
        assertTrue("the video decorate page opens on the joined video", waitFor { StartFlow.decoratePage<FragmentDecorateVideo>(activity)?.view != null })
        val info = StartFlow.decoratePage<FragmentDecorateVideo>(activity)!!.requireArguments().getParcelable<DecorateVideoInfo>("video_info")!!
        val clip = File(info.videoPath)
        assertTrue("the joined clip is a file: $clip", clip.isFile)
        // Only the first segment (about 3.5 s at 30 frames a second) is left in the joined clip.
        var frames = 0
        val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(clip))
        while (grab.nativeFrame != null) frames++
        assertTrue("frames: $frames", frames in 75..135)
    }
}
