package com.draletro.beauty.decorate

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.detect.callback.FaceInfoStore
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.faceinfo.VEFaceDetect
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import servers.hdface.HdFaceServer
import java.nio.file.Files
import java.time.Duration

/**
 * HD face: the remote settings offer HD face on this device; a shot of a face taken on
 * the camera page opens the decorate page with its HD face button, whose tap (offline: a message,
 * no upload) uploads the picture to the HD face server and shows the answered picture.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HdFaceStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun aShotFaceIsUploadedAndTheHdPictureShows() {
        StartFlow.clearClickThrottle()
        val activity = StartFlow.launch {} as FragmentActivity
        assertTrue(waitFor { SettingsFacade.getInstance().getJsonObject("hd_face_config") != null })
        StartFlow.cameraOn(activity)
        // What the engine's face detector reports for the preview's frames: one face.
        FaceInfoStore.setFaceInfo(null, VEFaceDetectInfo(arrayOf(VEFaceDetect(Rect(400, 600, 700, 1000), 1))))

        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        assertTrue(waitFor { StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null })
        val page = StartFlow.decoratePage<FragmentDecoratePicture>(activity)!!
        val button = page.requireView().findViewById<View>(R.id.btn_frag_decorate_hdface)
        assertEquals(View.VISIBLE, button.visibility)

        // Offline, the tap tells the user and uploads nothing.
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        idle(1000)
        button.performClick()
        idle(100)
        assertEquals(activity.getString(R.string.str_hd_face_network_err), ShadowToast.getTextOfLatestToast())
        assertTrue(hdFace.uploads().isEmpty())

        shadowOf(connectivity).setActiveNetworkInfo(network)
        idle(1000)
        button.performClick()
        assertTrue(waitFor { page.hasHdFaceResult })
        assertTrue(page.isHdFaceOn)
        val upload = hdFace.uploads().single()
        assertTrue(Files.size(upload.toPath()) > 0)
        assertNotNull(page.getHdFaceBitmap())

        // HD face is a VIP feature: with billing unpaid, the save shows the trial dialog and
        // writes nothing to the album.
        val app = FuCore.getCore().context as Application
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        StartFlow.clearClickThrottle()
        val save = page.requireView().findViewById<View>(R.id.btn_frag_decorate_save)
        StartFlow.touch(save, MotionEvent.ACTION_DOWN)
        StartFlow.touch(save, MotionEvent.ACTION_UP)
        idle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("$dialog", dialog is FreeTrialDialog && dialog.isShowing)
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    companion object {
        private lateinit var hdFace: HdFaceServer

        @BeforeClass
        @JvmStatic
        fun startServers() {
            TestServers.settings(TestServers.resource("/com/draletro/beauty/decorate/hdface"))
            hdFace = TestServers.hdFace(Files.createTempDirectory("hdface").toFile())
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = TestServers.stopAll()
    }
}
