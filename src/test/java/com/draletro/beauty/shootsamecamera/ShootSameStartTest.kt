package com.draletro.beauty.shootsamecamera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.draletro.beauty.login.LoadingPageActivity
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 17 from the start: the "style/shotsame" link the system opens reaches the shoot-same camera.
 */
@RunWith(StartRunner::class)
class ShootSameStartTest {

    /** Opens the link as the system does and follows the activities it starts. */
    private fun open(link: String): Activity {
        var current: Activity = Robolectric.buildActivity(LoadingPageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        PanelFlow.settle()
        for (step in 0 until 4) {
            val next = shadowOf(current).nextStartedActivity ?: break
            val name = next.component?.className
                ?: StartFlow.application().packageManager.resolveActivity(next, 0)?.activityInfo?.name ?: break
            println("[test] start $name")
            @Suppress("UNCHECKED_CAST")
            current = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, next).setup().get()
            PanelFlow.settle()
        }
        PanelFlow.settle()
        return current
    }

    @Test
    fun theShootSameLinkOpensTheShootSameCamera() {
        StartFlow.launch {}
        PanelFlow.settle()
        val page = open("ulikeabroad://style/shotsame?effect_id=7001&tab_id=10004&page_type=looks")
        StartFlow.describe(page).forEach { println("[screen] $it") }
        assertTrue(page.javaClass.name, page is ShootSameCameraActivity)
    }
}
