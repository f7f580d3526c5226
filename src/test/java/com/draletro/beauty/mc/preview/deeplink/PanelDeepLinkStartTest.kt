package com.draletro.beauty.mc.preview.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.draletro.beauty.login.LoadingPageActivity
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 20's panel deep links from the start: a link the system opens (a VIEW intent to the launcher
 * activity) reaches the camera page, which opens the panel the link names; a link naming no panel
 * opens none.
 */
@RunWith(StartRunner::class)
class PanelDeepLinkStartTest {

    /** Opens the link as the system does and follows the activities it starts. */
    private fun open(link: String): Activity {
        var current: Activity = Robolectric.buildActivity(LoadingPageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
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
        StartFlow.launch {}
        PanelFlow.settle()

        val unknown = open("ulikeabroad://main/nosuchpanel")
        assertTrue(StartFlow.cameraPageShown(unknown))
        assertNull(PanelFlow.fragments(unknown).filterIsInstance<BeautyFilterFragment>().firstOrNull())

        val main = open("ulikeabroad://main/beauty")
        assertTrue(StartFlow.cameraPageShown(main))
        val panel = PanelFlow.fragments(main).filterIsInstance<BeautyFilterFragment>().firstOrNull()
        assertNotNull(panel)
        assertTrue(panel!!.isVisible)
        // The camera page stays with the panel open.
        assertFalse(main.isFinishing)
    }
}
