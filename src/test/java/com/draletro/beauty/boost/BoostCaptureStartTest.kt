package com.draletro.beauty.boost

import android.Manifest
import android.app.Application
import android.ss.com.vboost.BoostLevel
import android.ss.com.vboost.CapabilityType
import android.ss.com.vboost.request.Request
import android.ss.com.vboost.request.RequestManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.dataplatform.DataPlatformClient
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.io.File

/**
 * With the boost experiments on (served by the settings server replacement, read through
 * AbTestManager's cache), the app registers with vboost at its start, a shutter tap
 * holds the CPU frequency floor for the capture, and the decorate page's after-picture runnable
 * resumes vboost, hides its click shield, pre-saves the picture and lets back leave the page again;
 * the boost ends with its time. Back on the camera, a second picture is boosted again, and its save
 * stops boosting.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BoostCaptureStartTest {

    /** vboost's own switches: registered with the app, and taking requests. */
    private fun vboost(name: String): Boolean =
        RequestManager::class.java.getDeclaredField(name).apply { isAccessible = true }.getBoolean(null)

    /** The CPU frequency floor request vboost holds now, if any. */
    private fun cpuFloor(): Request? = RequestManager.getInstance().run {
        lock.lock()
        try { activeRequests[CapabilityType.CPU_FREQ_MIN] } finally { lock.unlock() }
    }

    @Test
    fun shutterHoldsTheBoostAndTheDecoratePageLetsBackLeaveOnceThePictureIsBack() {
        resetClickThrottle()

        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        // The experiments reach the data platform's client as the settings server serves them.
        StartFlow.waitFor("the served experiments") {
            DataPlatformClient.getExperimentValue("enable_boost_take_picture", Boolean::class.java, false, true, true)
        }
        StartFlow.waitFor("the app registered with vboost") { vboost("registered") }
        assertTrue(vboost("enabled"))

        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        // The camera stand-in takes HD pictures, so the tap asks for the CPU frequency floor.
        assertEquals("the boost is held while the picture is taken", BoostLevel.LEVEL_9, cpuFloor()?.level)

        StartFlow.waitFor("the decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null }
        val page = StartFlow.decoratePage<FragmentDecoratePicture>(activity)!!
        StartFlow.waitFor("the click shield gone") { page.flDisableClick?.visibility == View.GONE }
        assertTrue("vboost takes requests again once the picture is back", vboost("enabled"))
        assertTrue(page.isInputBlocked)
        // The picture was pre-saved beside the cache folder (PicSaveController's pre-save path).
        val preSaved = File(FuCore.getCore().context.cacheDir.absolutePath + "pre_save_pic.jpg")
        StartFlow.waitFor("the pre-saved picture") { preSaved.length() > 0 }

        // the camera page swallows a key within the click throttle's interval of the page's last click
        resetClickThrottle()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        StartFlow.waitFor("back leaves the decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(activity) == null || !page.isVisibleState }
        // The capture boost ends with its time (3 s): vboost restores it and keeps no request.
        StartFlow.waitFor("the boost released") { cpuFloor() == null }

        // Back on the camera page, a second picture is boosted again; saving it stops boosting.
        StartFlow.waitFor("the camera ready again") { activity.findViewById<View>(R.id.btn_shutter).isShown }
        resetClickThrottle()
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        assertEquals(BoostLevel.LEVEL_9, cpuFloor()?.level)
        StartFlow.waitFor("the second decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.let { it !== page && it.view != null } == true }
        val second = StartFlow.decoratePage<FragmentDecoratePicture>(activity)!!
        StartFlow.waitFor("its click shield gone") { second.flDisableClick?.visibility == View.GONE }
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        second.view!!.findViewById<View>(R.id.iv_save_local).performClick()
        assertNull("the save drops the capture boost", cpuFloor())
        assertFalse("vboost takes no requests while the picture is saved", vboost("enabled"))
    }

    private fun resetClickThrottle() {
        StartFlow.clearClickThrottle()
    }

    companion object {
        /** The experiments are served by the settings server, where the abtest.host setting points too. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = TestServers.settings(TestServers.resource("/com/draletro/beauty/start/servers/settings-boost"))
            System.setProperty("abtest.host", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            TestServers.stopAll()
            System.clearProperty("abtest.host")
        }
    }
}
