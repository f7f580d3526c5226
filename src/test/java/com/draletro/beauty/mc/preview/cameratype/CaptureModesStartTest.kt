package com.draletro.beauty.mc.preview.cameratype

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The camera page's capture modes. Tapping "long video" in the camera type list turns the
 * shutter into the long-video shutter and stores the record mode; tapping "shot" turns it back.
 */
@RunWith(StartRunner::class)
class CaptureModesStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tapType(activity: FragmentActivity, label: Int) {
        val text = activity.getString(label)
        StartFlow.views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()
        idle(1000)
    }

    @Test
    fun theCameraTypeListSwitchesBetweenShotAndLongVideo() {
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        val shutter = activity.findViewById<ShutterButton>(R.id.btn_shutter)
        assertEquals("the page starts in the shot mode", 1002, shutter.buttonType)

        tapType(activity, R.string.str_long_video)
        assertEquals(1003, shutter.buttonType)
        assertEquals("the long-video record mode is stored", 1, SysConfigStorage.getInstance().getInt(20001, 0))

        tapType(activity, R.string.str_shot)
        assertEquals(1002, shutter.buttonType)
        assertEquals(0, SysConfigStorage.getInstance().getInt(20001, 1))
    }
}
