package com.draletro.beauty.mc.preview.shutter

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.decorate.FragmentDecorateVideo
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Holding the camera page's shutter records a video through the camera stand-in; on release
 * the clip is joined and the video decorate page opens on it. A press too short for a video
 * (under the recorder's 800 ms) opens nothing.
 */
@RunWith(StartRunner::class)
class RecordVideoStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Holds the shutter for ms (a press over 300 ms records), then lets go. */
    private fun hold(shutter: View, ms: Long) {
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        idle(ms)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
    }

    /** Idles the loopers until done holds; the clip is written on the recorder's own thread. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun holdingTheShutterRecordsAVideoThatTheDecoratePageOpens() {
        StartFlow.clearClickThrottle()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val shutter = activity.findViewById<View>(R.id.btn_shutter)

        // Too short: the recorder keeps nothing under 800 ms, and no page opens.
        hold(shutter, 600)
        val failed = activity.getString(R.string.str_record_failed)
        assertTrue("the short press ends in the record-failed tip", waitFor { ShadowToast.showedToast(failed) })
        assertNull("a press too short for a video opens nothing", StartFlow.decoratePage<FragmentDecorateVideo>(activity))

        idle(1000)
        hold(shutter, 2500)
        val opened = waitFor { StartFlow.decoratePage<FragmentDecorateVideo>(activity)?.view != null }
        assertTrue("the decorate page opens on the video (toasts: ${ShadowToast.shownToastCount()}, fragments: " +
            "${PanelFlow.fragments(activity).map { it.javaClass.simpleName }})", opened)
        val info = StartFlow.decoratePage<FragmentDecorateVideo>(activity)!!.requireArguments().getParcelable<DecorateVideoInfo>("video_info")
        assertNotNull(info)
        val clip = File(info!!.videoPath)
        assertTrue("the recorded clip is a file: $clip", clip.isFile)
        // A real H.264 MP4 of the held time (30 frames a second), in the camera's preview colour.
        var frames = 0
        val grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(clip))
        while (grab.nativeFrame != null) frames++
        assertTrue("frames: $frames", frames in 60..80)
        assertEquals(frames * 1000 / 30, info.durationMills)
    }
}
