package com.lm.components.componentfeedback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.basisplatform.appsetting.AppSettingsActivity
import com.draletro.beauty.mc.preview.setting.module.more.feedback.FeedbackInitializer
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.componentfeedback.ui.MyFeedbackActivity
import com.lorsavia.liteinternational.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import servers.feedback.FeedbackServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * My feedback from the start: what the user sent through the feedback page is kept by the feedback
 * server (the replacement in stubs/, pointed at by the feedback.host setting); the settings'
 * feedback entry opens the feedback page, whose "my feedback" button lists it with the replies.
 */
@RunWith(StartRunner::class)
class MyFeedbackStartTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: FeedbackServer

    @Before
    fun startServer() {
        val appKey = CommonDiffHelper.getAppName() + "-android"
        val data = folder.newFolder("feedback")
        val given = File(javaClass.getResource("/servers/feedback/items.json")!!.toURI()).readText()
        File(data, "items.json").writeText(given.replace("APPKEY", appKey))
        server = TestServers.feedback(data)
    }

    @After
    fun stopServer() = TestServers.stopAll()

    @Test
    fun sentFeedbackIsListedWithTheReplies() {
        val appKey = CommonDiffHelper.getAppName() + "-android"
        assertEquals(200, post(appKey, "The flash does not fire"))
        assertEquals(200, post(appKey, "Please add a timer of 3 seconds"))
        // The form checks for text; an empty message is refused and kept nowhere.
        assertEquals(400, post(appKey, " "))

        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }
        StartFlow.tap(main.findViewById(R.id.btn_camera_settings))
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartFlow.idle()
        StartFlow.clickPreference(settings, settings.getString(R.string.basis_platform_feedback_key))
        val page = shadowOf(settings).nextStartedActivity
        assertNotNull("the feedback entry opens nothing", page)
        assertEquals("com.draletro.beauty.webjs.WebJSActivity", resolve(page))
        assertTrue(page.getBooleanExtra("web_js_activity_arg_has_feedback", false))
        // The feedback page's "my feedback" button (WebJSActivity.openFeedback, whose page layout
        // comes with ads-web-downloads' part): the feedback component is set up and the list opens.
        FeedbackInitializer().init(app)
        val list = Robolectric.buildActivity(MyFeedbackActivity::class.java).setup().get()

        val recycler = list.findViewById<RecyclerView>(R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        while (recycler.adapter!!.itemCount < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            StartFlow.idle()
        }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        val texts = StartFlow.views(recycler).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.contains("The flash does not fire"))
        assertTrue(texts.toString(), texts.contains("Please add a timer of 3 seconds"))
        assertTrue(texts.toString(), texts.contains("Thanks for writing to us: we read every message."))
        // Neither the item without an id nor another app's feedback is listed.
        assertTrue(texts.toString(), texts.none { it.startsWith("An item without an id") || it == "Another app's feedback." })
        assertEquals(3, recycler.adapter!!.itemCount)
    }

    /** Sends a message as the feedback page's form does; answers the HTTP status. */
    private fun post(appKey: String, content: String): Int {
        val connection = URL(server.url() + FeedbackServer.POST).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use {
            it.write("appkey=${URLEncoder.encode(appKey, "UTF-8")}&content=${URLEncoder.encode(content, "UTF-8")}".toByteArray())
        }
        return connection.responseCode.also { connection.disconnect() }
    }

    private fun resolve(intent: android.content.Intent): String? =
        intent.component?.className ?: StartFlow.application().packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    /** A finger down and up on the button; its release animation's end is the click. */

}
