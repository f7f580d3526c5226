package com.draletro.beauty.deeplink

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.draletro.beauty.login.LoadingPageActivity
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A VIEW link of the app's scheme opens the loading page after the start; its route opens the
 * link's target screen (a link of no known page opens the main page).
 */
@RunWith(StartRunner::class)
class DeepLinkStartTest {

    @Test
    fun viewLinksOpenTheirTargetScreens() {
        StartFlow.launch {}
        val app = StartFlow.application()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        drain()

        val album = open("ulikeabroad://album?mode=picture")
        assertEquals(album.toString(), "com.draletro.beauty.mainpage.MainActivity", album[0].component?.className)
        assertEquals(Uri.parse("ulikeabroad://album?mode=picture"), album[0].data)
        val gallery = album[1]
        assertEquals("com.draletro.beauty.gallery.ui.GalleryEntryUI", resolve(gallery))
        assertEquals(1, gallery.getIntExtra("query_media_type", 0))
        assertEquals("picture", gallery.getStringExtra("mode"))
        val screen = start(gallery)
        assertEquals("com.draletro.beauty.gallery.ui.GalleryEntryUI", screen.javaClass.name)

        val web = open("ulikeabroad://web?url=https%3A%2F%2Flocalhost%2Fhelp")
        assertEquals("com.draletro.beauty.webjs.WebJSActivity", resolve(web[1]))
        assertEquals("https://localhost/help", web[1].getStringExtra("url"))

        // A page the app does not know falls back to the main page.
        val unknown = open("ulikeabroad://nosuchpage/x")
        assertEquals(StartFlow.MAIN_ACTIVITY, resolve(unknown[1]))
        assertEquals("x", unknown[1].getStringExtra("key_route_child"))
    }

    private fun open(link: String): List<Intent> {
        Robolectric.buildActivity(LoadingPageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = drain()
        assertTrue("$link started $started", started.size == 2)
        return started
    }

    private fun drain(): List<Intent> {
        val app = StartFlow.application()
        val list = ArrayList<Intent>()
        // The most recent start comes first: the list is turned into the order they started in.
        while (true) list += shadowOf(app).nextStartedActivity ?: break
        return list.reversed()
    }

    private fun resolve(intent: Intent): String? =
        intent.component?.className ?: StartFlow.application().packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolve(intent)!!) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
