package com.draletro.beauty.start

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.lemon.faceu.common.constants.Constants
import com.lm.components.push.internal.MessageHandler
import com.ss.android.newmedia.message.MessageReceiverService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Push from the start: messages handed to the push service's receiving side (the manifest's
 * MessageHandler) become notifications; a tapped notification opens its link through the app's
 * launcher, as a deep link of the main screen.
 */
@RunWith(StartRunner::class)
class PushMessageStartTest {

    private fun receive(message: String) {
        val intent = Intent().putExtra(MessageReceiverService.EXTRA_MESSAGE, message)
        Robolectric.buildService(MessageHandler::class.java, intent).create().startCommand(0, 1)
        StartFlow.idle()
    }

    private fun start(intent: Intent): Activity {
        val app = StartFlow.application()
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get()
    }

    @Test
    fun aMessageBecomesANotificationThatOpensItsLink() {
        StartFlow.launch {}
        val link = "${Constants.SchemeConfig.scheme}://main?action=filter"
        receive("""{"id": 101, "title": "New looks", "text": "Two new filters", "open_url": "$link"}""")
        receive("""{"id": 102, "title": "Weekend", "text": "A new template"}""")
        // The same message again, corrected: it replaces the one shown instead of adding one.
        receive("""{"id": 101, "title": "New looks", "text": "Three new filters", "open_url": "$link"}""")

        val manager = shadowOf(StartFlow.application().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = manager.allNotifications
        assertEquals(2, shown.size)
        val tapped = shown.first { shadowOf(it).contentTitle == "New looks" }
        assertEquals("Three new filters", shadowOf(tapped).contentText)

        val notifyPage = start(shadowOf(tapped.contentIntent).savedIntent)
        assertTrue(notifyPage.isFinishing)
        val launcher = start(shadowOf(notifyPage).nextStartedActivity)
        val main = shadowOf(launcher).nextStartedActivity
        assertEquals(StartFlow.MAIN_ACTIVITY, main.component!!.className)
        assertEquals(link, main.data.toString())
    }
}
