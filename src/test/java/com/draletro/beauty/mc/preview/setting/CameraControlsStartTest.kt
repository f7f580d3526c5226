package com.draletro.beauty.mc.preview.setting

import com.draletro.beauty.start.StartFlow.tap
import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.util.view.EffectsButton
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID
import com.ss.android.vesdk.VECameraSettings.CAMERA_FLASH_MODE
import com.ss.android.vesdk.camera.VECameraCapture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The controls that reach the camera: the switch button turns the camera stand-in to its
 * other side (a second tap at once is within the switch's cooldown and does nothing), the
 * settings' light button steps the back camera's flash to torch and off, the HD switch sets the
 * camera to its widest pictures, and a ratio picked under
 * the grid button changes the preview the camera gives and so the (HD) picture the shutter takes,
 * which keeps the portrait preview's orientation.
 */
@RunWith(StartRunner::class)
class CameraControlsStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))


    private fun camera() = CameraSessionManager.getRecorder().currentCameraCapture as VECameraCapture

    private fun fragments(activity: FragmentActivity): Sequence<Fragment> {
        fun all(f: Fragment): Sequence<Fragment> = sequenceOf(f) + f.childFragmentManager.fragments.asSequence().flatMap { all(it) }
        return activity.supportFragmentManager.fragments.asSequence().flatMap { all(it) }
    }

    private fun clearLastClick() =
        StartFlow.clearClickThrottle()

    @Test
    fun switchFlashAndRatioReachTheCamera() {
        clearLastClick()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(CAMERA_FACING_ID.FACING_FRONT, camera().cameraSettings.cameraFacing)

        val switch = activity.findViewById<View>(R.id.btn_switch_camera)
        tap(switch)
        tap(switch)
        assertEquals("one switch; the second tap came within the cooldown",
            CAMERA_FACING_ID.FACING_BACK, camera().cameraSettings.cameraFacing)
        idle(1000)

        tap(activity.findViewById(R.id.btn_camera_setting))
        val light = activity.findViewById<View>(R.id.btn_camera_light)
        tap(light)
        assertEquals(CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH, camera().flashMode)
        tap(light)
        assertEquals(CAMERA_FLASH_MODE.CAMERA_FLASH_OFF, camera().flashMode)
        // HD on and off: the camera takes its pictures at the widest size it has, then not.
        val hd = activity.findViewById<View>(R.id.switch_hq_btn)
        clearLastClick()
        hd.performClick()
        assertTrue(camera().cameraSettings.isUseMaxWidthTakePicture)
        clearLastClick()
        hd.performClick()
        assertFalse(camera().cameraSettings.isUseMaxWidthTakePicture)
        clearLastClick()
        hd.performClick()
        tap(activity.findViewById(R.id.btn_camera_setting))

        assertEquals(1920, camera().previewSize.height)
        tap(activity.findViewById(R.id.btn_multi_grid))
        val ratios = activity.findViewById<View>(R.id.multi_grid_view).let { grid ->
            generateSequence(listOf(grid)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<EffectsButton>().toList()
        }
        tap(ratios[0])
        idle(1000)
        assertEquals("3:4 gives the camera a 3:4 preview", 1440, camera().previewSize.height)

        // The camera takes no picture for 800 ms (its own clock) after a switch; wait until it is ready.
        val cameraPage = fragments(activity).filterIsInstance<PureCameraFragment>().first()
        val ready = System.currentTimeMillis() + 60_000
        while (!cameraPage.isCameraReady() && System.currentTimeMillis() < ready) {
            idle(50)
            Thread.sleep(20)
        }
        clearLastClick()
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        val t = SystemClock.uptimeMillis()
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shutter.width / 2f, shutter.height / 2f, 0))
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, shutter.width / 2f, shutter.height / 2f, 0))
        val deadline = System.currentTimeMillis() + 60_000
        while (StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view == null && System.currentTimeMillis() < deadline) {
            idle(50)
            Thread.sleep(20)
        }
        assertTrue("the picture is taken", StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null)
        val picture = CaptureManager.getInstance().getPictureResult()
        assertNotNull(picture)
        assertEquals("the HD picture stands upright in the ratio's shape", 1080 to 1440, picture!!.width to picture.height)
    }
}
