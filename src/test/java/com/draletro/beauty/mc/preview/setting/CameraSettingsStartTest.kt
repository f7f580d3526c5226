package com.draletro.beauty.mc.preview.setting

import com.draletro.beauty.start.StartFlow.tap
import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.corecamera.ui.view.GuideLineView
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The camera page's setting button opens the camera settings; touch to take, the grid and
 * the countdown are switched there and stored, the grid's guide line shows only while it is on,
 * auto-save first asks for the storage permission it needs, the 3 s countdown holds the picture
 * back until it has run out, and with touch to take on a tap on the preview takes a picture.
 */
@RunWith(StartRunner::class)
class CameraSettingsStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))


    private fun clearLastClick() =
        StartFlow.clearClickThrottle()

    @Test
    fun settingsAreStoredAndTheCountdownHoldsThePictureBack() {
        clearLastClick()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        val storage = SysConfigStorage.getInstance()

        val content = activity.findViewById<View>(R.id.rl_camera_setting_content)
        assertFalse(content.isShown)
        tap(activity.findViewById(R.id.btn_camera_setting))
        assertTrue("the setting button opens the camera settings", content.isShown)

        tap(activity.findViewById(R.id.btn_camera_touch))
        assertEquals(1, storage.getInt(20092, 0))
        assertTrue(activity.findViewById<View>(R.id.btn_camera_touch).isSelected)
        // The touch switch goes back off when tapped again, and on with a third tap.
        tap(activity.findViewById(R.id.btn_camera_touch))
        assertEquals(0, storage.getInt(20092, 1))
        tap(activity.findViewById(R.id.btn_camera_touch))
        assertEquals(1, storage.getInt(20092, 0))

        // The grid shows its guide line only while it is on.
        val gridLine = { StartFlow.views(activity.window.decorView).filterIsInstance<GuideLineView>().any { it.isShown } }
        assertFalse("no grid line while the grid is off", gridLine())
        tap(activity.findViewById(R.id.btn_composition))
        assertEquals(1, storage.getInt("sys_camera_composition", 0))
        assertTrue("the grid on shows its line", gridLine())
        tap(activity.findViewById(R.id.btn_composition))
        assertEquals(0, storage.getInt("sys_camera_composition", 1))
        assertFalse("the grid off hides its line", gridLine())
        tap(activity.findViewById(R.id.btn_camera_time_lapse))
        assertEquals("the countdown steps to 3 s", 1, storage.getInt(20093, 0))

        // Auto-save writes to the album: without the storage permission it asks for it and stays off.
        val autoSave = activity.findViewById<View>(R.id.switch_auto_save_btn)
        clearLastClick()
        autoSave.performClick()
        assertFalse(autoSave.isSelected)
        assertEquals(0, storage.getInt("sys.auto.save.selected", 0))

        tap(activity.findViewById(R.id.btn_camera_setting))
        StartFlow.endAnimation(content, SystemClock.uptimeMillis())
        assertFalse("a second tap closes the settings", content.isShown)

        // The shutter's picture waits for the 3 s countdown.
        idle(1000)
        clearLastClick()
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        val t = SystemClock.uptimeMillis()
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shutter.width / 2f, shutter.height / 2f, 0))
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, shutter.width / 2f, shutter.height / 2f, 0))
        idle(2000)
        assertNull("no picture before the countdown has run out", StartFlow.decoratePage<FragmentDecoratePicture>(activity))
        idle(1500)
        var opened = false
        val deadline = System.currentTimeMillis() + 60_000
        while (!opened && System.currentTimeMillis() < deadline) {
            idle(50)
            opened = StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null
            if (!opened) Thread.sleep(20)
        }
        assertTrue("the picture is taken once the countdown has run out", opened)

        // Back on the camera page, with touch to take on a tap on the preview takes a picture as the
        // shutter does (after its countdown).
        val first = StartFlow.decoratePage<FragmentDecoratePicture>(activity)!!
        StartFlow.waitFor("the click shield gone") { first.flDisableClick?.visibility == View.GONE }
        clearLastClick()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        val cameraPage = generateSequence(activity.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<PureCameraFragment>().first()
        StartFlow.waitFor("back leaves the decorate page") { activity.findViewById<View>(R.id.btn_shutter).isShown }
        StartFlow.waitFor("the camera ready again") { cameraPage.isCameraReady() }
        val firstPicture = CaptureManager.getInstance().getPictureResult()
        clearLastClick()
        val preview = activity.findViewById<View>(R.id.rl_empty_background)
        val at = IntArray(2).also { preview.getLocationInWindow(it) }
        val x = at[0] + preview.width / 2f
        val y = at[1] + preview.height / 2f
        val down = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        StartFlow.waitFor("the tap's picture") {
            StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.let { it !== first && it.view != null } == true
        }
        val picture = CaptureManager.getInstance().getPictureResult()
        assertNotNull("the tap's picture is kept", picture)
        assertNotSame(firstPicture, picture)
    }
}
