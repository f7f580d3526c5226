package com.draletro.beauty.mc.preview.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.draletro.beauty.login.LoadingPageActivity
import com.draletro.beauty.mc.preview.h5.module.H5EntranceController
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyViewModel
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lorsavia.liteinternational.R
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * From the start: the camera page's promotion entrance (from the remote settings; one of the
 * two promotions is out of its time) opens the panel its link names when tapped; a link the system
 * opens (a VIEW intent to the launcher activity) reaches the camera page, which opens the panel the
 * link names on the effect it names (its resource_id); a link naming no panel opens none.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PanelDeepLinkStartTest {

    /** Opens the link as the system does and follows the activities it starts. */
    private fun open(link: String): Activity =
        follow(Robolectric.buildActivity(LoadingPageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get())

    /** Follows the activities this one starts, as the system would. */
    private fun follow(first: Activity): Activity {
        var current = first
        PanelFlow.settle()
        for (step in 0 until 4) {
            val next = shadowOf(current).nextStartedActivity ?: break
            val name = next.component?.className ?: break
            @Suppress("UNCHECKED_CAST")
            current = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, next).setup().get()
            PanelFlow.settle()
        }
        PanelFlow.settle()
        return current
    }

    @Test
    fun aPanelLinkOpensThatPanelOnTheCameraPage() {
        val camera = StartFlow.launch {}
        PanelFlow.settle()

        // The promotion the remote settings hold for the camera page (the other one's time is
        // over) shows its entrance; a tap opens the panel its link names.
        val entrance = camera.findViewById<View>(R.id.h5_entrance_btn)
        StartFlow.waitFor("the promotion's entrance") { entrance.translationX == 0f && entrance.isShown }
        assertEquals(1, H5EntranceController.getInstance().entries.size)
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) continue
        StartFlow.tap(entrance)
        // The link goes out as the camera page's action; the system hands it to that page (single task).
        val sent = shadowOf(app).nextStartedActivity
        assertNotNull(sent)
        assertEquals(camera.javaClass.name, app.packageManager.resolveActivity(sent, 0)?.activityInfo?.name)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(camera, sent)
        StartFlow.waitFor("the promoted panel") {
            PanelFlow.settle()
            PanelFlow.fragments(camera).filterIsInstance<BeautyFilterFragment>().any { it.isVisible }
        }

        val unknown = open("ulikeabroad://main/nosuchpanel")
        assertTrue(StartFlow.cameraPageShown(unknown))
        assertNull(PanelFlow.fragments(unknown).filterIsInstance<BeautyFilterFragment>().firstOrNull())

        val main = open("ulikeabroad://main/beauty?resource_id=90005")
        assertTrue(StartFlow.cameraPageShown(main))
        val panel = PanelFlow.fragments(main).filterIsInstance<BeautyFilterFragment>().firstOrNull()
        assertNotNull(panel)
        assertTrue(panel!!.isVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        PanelFlow.settle()
        // The link names the effect the panel opens on: the thin-nose item is picked.
        assertEquals("90005", (panel.getViewModel() as BeautyViewModel).currentEffectInfo?.effectId)
        // The camera page stays with the panel open.
        assertFalse(main.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The promotions' picture url names the data folder.
            val data = Files.createTempDirectory("promotion").toFile()
            val dir = TestServers.resource("/com/draletro/beauty/mc/preview/deeplink/settings")
            val picture = TestServers.resource("/com/draletro/beauty/start/servers/operation/campaign.png")
            picture.copyTo(File(data, "campaign.png"))
            File(data, "app.json").writeText(File(dir, "app.json").readText().replace("DATA", data.path))
            TestServers.settings(data)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
