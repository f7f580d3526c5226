package com.lm.components.componentfeedback

import android.content.Context
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.basisplatform.appsetting.AppSettingsActivity
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.draletro.beauty.webjs.WebJSActivity
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.componentfeedback.ui.MyFeedbackActivity
import com.lorsavia.liteinternational.R
import org.json.JSONArray
import org.json.JSONObject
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
import java.io.File

/**
 * My feedback from the start: the settings' feedback entry opens the feedback page; what the user
 * sends there (the page's app.reportLog bridge call) is kept by the feedback server (the
 * replacement in stubs/, pointed at by the feedback.host setting), and the page's "my feedback"
 * button lists it with the replies.
 */
@RunWith(StartRunner::class)
class MyFeedbackStartTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var data: File

    @Before
    fun startServer() {
        val appKey = CommonDiffHelper.getAppName() + "-android"
        data = folder.newFolder("feedback")
        val given = File(javaClass.getResource("/servers/feedback/items.json")!!.toURI()).readText()
        File(data, "items.json").writeText(given.replace("APPKEY", appKey))
        TestServers.feedback(data)
    }

    @After
    fun stopServer() = TestServers.stopAll()

    @Test
    fun sentFeedbackIsListedWithTheReplies() {
        val app = StartFlow.application()
        // The feedback page's address comes with the remote settings.
        app.getSharedPreferences("online_settings", Context.MODE_PRIVATE).edit()
            .putString("privacy_policy_urls", "{\"feedback\":\"https://localhost/feedback/\"}").commit()
        val main = StartFlow.launch {}
        while (shadowOf(app).nextStartedActivity != null) { }
        StartFlow.tap(main.findViewById(R.id.btn_camera_settings))
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartFlow.idle()
        StartFlow.clickPreference(settings, settings.getString(R.string.basis_platform_feedback_key))
        val page = shadowOf(settings).nextStartedActivity
        assertNotNull("the feedback entry opens nothing", page)
        assertEquals("com.draletro.beauty.webjs.WebJSActivity", resolve(page))
        val feedbackPage = Robolectric.buildActivity(WebJSActivity::class.java, page).setup().get()
        StartFlow.idle()
        val webView = StartFlow.views(feedbackPage.findViewById(R.id.js_webview_container)).filterIsInstance<WebView>().first()
        // The page's form sends each feedback with an app.reportLog call, in the queue its bridge
        // script hands over; an empty one is refused and sent nowhere.
        for (content in listOf("The flash does not fire", "Please add a timer of 3 seconds", " ")) {
            val call = JSONArray().put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb").put("func", "app.reportLog")
                .put("params", JSONObject().put("content", content).put("contact", "").put("image_uri", "")))
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
                "bytedance://private/setresult/SCENE_FETCHQUEUE&" + Base64.encodeToString(call.toString().toByteArray(), Base64.NO_WRAP)))
        }
        StartFlow.waitFor("the feedback server to keep the sent feedback") {
            File(data, "items.json").readText().let { it.contains("The flash does not fire") && it.contains("Please add a timer of 3 seconds") }
        }
        // The page's "my feedback" button opens the list.
        feedbackPage.findViewById<View>(R.id.tv_web_my_feedback).performClick()
        val list = Robolectric.buildActivity(MyFeedbackActivity::class.java, shadowOf(feedbackPage).nextStartedActivity).setup().get()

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

    private fun resolve(intent: android.content.Intent): String? =
        intent.component?.className ?: StartFlow.application().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
}
