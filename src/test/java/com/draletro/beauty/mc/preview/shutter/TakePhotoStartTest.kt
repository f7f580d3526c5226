package com.draletro.beauty.mc.preview.shutter

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.draletro.beauty.start.StartFlow
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.TERecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A tap on the camera page's shutter takes a picture from the camera stand-in and the
 * decorate page opens on it (its saving is FragmentDecorateTest's).
 */
@RunWith(StartRunner::class)
class TakePhotoStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits on the main looper until done holds; the picture's pixels come from another thread. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            idle(50)
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun shutterTapTakesAPictureThatTheDecoratePageOpensOn() {
        // A fresh process has seen no click yet; an earlier test's click time would read as a
        // click a moment ago on this test's reset clock.
        StartFlow.clearClickThrottle()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        val shutter = activity.findViewById<View>(R.id.btn_shutter)

        // Robolectric keeps the app's statics from test to test: FuCore, which the shutter asks
        // for the permission, may still hold an earlier test's application.
        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        waitFor { StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null }
        val page = StartFlow.decoratePage<FragmentDecoratePicture>(activity)
        assertNotNull("the decorate page opens with the picture", page)

        // The page shows the stand-in camera's picture: a full frame of its preview colour.
        val picture = CaptureManager.getInstance().getPictureResult()
        assertNotNull(picture)
        assertEquals(1080, picture!!.width)
        assertEquals(1920, picture.height)
        assertEquals(TERecorder.PREVIEW_COLOR, picture.getPixel(540, 960))
        assertTrue(page!!.isVisibleState)
    }
}
