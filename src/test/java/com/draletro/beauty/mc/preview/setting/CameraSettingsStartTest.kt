package com.draletro.beauty.mc.preview.setting

import com.draletro.beauty.start.StartFlow.tap
import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 9: the camera page's setting button opens the camera settings; touch to take, the grid and
 * the countdown are switched there and stored, auto-save first asks for the storage permission
 * it needs, and the 3 s countdown holds the picture back until it has run out.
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
        tap(activity.findViewById(R.id.btn_composition))
        assertEquals(1, storage.getInt("sys_camera_composition", 0))
        tap(activity.findViewById(R.id.btn_camera_time_lapse))
        assertEquals("the countdown steps to 3 s", 1, storage.getInt(20093, 0))

        // Auto-save writes to the album: without the storage permission it asks for it and stays off.
        val autoSave = activity.findViewById<View>(R.id.switch_auto_save_btn)
        clearLastClick()
        autoSave.performClick()
        assertFalse(autoSave.isSelected)
        assertEquals(0, storage.getInt("sys.auto.save.selected", 0))

        // The touch switch goes back off when tapped again.
        tap(activity.findViewById(R.id.btn_camera_touch))
        assertEquals(0, storage.getInt(20092, 1))

        tap(activity.findViewById(R.id.btn_camera_setting))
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
    }
}
