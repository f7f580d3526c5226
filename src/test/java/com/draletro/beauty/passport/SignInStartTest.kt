package com.draletro.beauty.passport

import android.app.Activity
import android.preference.Preference
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.draletro.beauty.PrivacyPolicyManager
import com.draletro.beauty.basisplatform.appsetting.AppSettingsActivity
import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog
import com.draletro.beauty.data.FuApplication
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.BeautymeDouyinLoginDialog
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.draletro.beauty.webjs.WebJSActivity
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import com.lorsavia.liteinternational.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sign-in from the start, as a user gets there: the camera page's settings button, the settings'
 * feedback entry, whose page (its address from the remote settings, served by the settings server
 * replacement) asks the app to sign in through its bridge (openLogin). The app shows its sign-in
 * prompt with the texts the remote settings give; closing it signs nobody in, and its sign-in
 * button reaches the sign-in stand-in (set up by the start's PassportModule), which signs nobody
 * in: the app hears a failed sign-in, the prompt is gone and the app stays logged out.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SignInStartTest {

    @Test
    fun signInFromTheFeedbackPageFailsAndTheAppStaysLoggedOut() {
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))
        StartFlow.waitFor("the remote settings") {
            SettingsFacade.getInstance().getEntity(BeautymeDouyinLoginDialog::class.java) != null &&
                PrivacyPolicyManager.getFeedbackUrl() == "https://localhost/feedback/"
        }
        assertTrue(PassportManager.appContext is FuApplication)
        assertFalse(PassportManager.isLogin(main))
        val heard = CopyOnWriteArrayList<String>()
        PassportManager.addAccountListener(object : PassportListener {
            override fun onLoginSuccess() { heard.add("success") }
            override fun onLoginFailure() { heard.add("failure") }
            override fun onAccountSessionExpired() { heard.add("expired") }
            override fun onAccountRefresh() { heard.add("refresh") }
            override fun onLogout() { heard.add("logout") }
        })

        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }
        StartFlow.tap(main.findViewById(R.id.btn_camera_settings))
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartFlow.idle()
        StartFlow.clickPreference(settings, settings.getString(R.string.basis_platform_feedback_key))
        val pageIntent = shadowOf(settings).nextStartedActivity
        assertNotNull("the feedback entry opens nothing", pageIntent)
        assertTrue(pageIntent.getStringExtra("web_js_activity_arg_page_url")!!.startsWith("https://localhost/feedback/?lan="))
        val page = Robolectric.buildActivity(WebJSActivity::class.java, pageIntent).setup().get()
        StartFlow.idle()
        val webView = StartFlow.views(page.window.decorView).filterIsInstance<WebView>().first()

        // The page's sign-in button; a message of its queue without a function name is skipped.
        pageCalls(webView, JSONArray()
            .put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_bad").put("params", JSONObject()))
            .put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_login").put("func", "openLogin").put("params", JSONObject())))
        val first = prompt()
        assertEquals("Sign in to keep your feedback", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Replies reach you on every phone", first.findViewById<TextView>(R.id.tv_sub_title).text.toString())
        assertEquals("Sign in", first.findViewById<TextView>(R.id.tv_btn_start_login).text.toString())
        // Closed: no sign-in starts.
        first.findViewById<View>(R.id.iv_login_dialog_close).performClick()
        StartFlow.idle()
        assertFalse(first.isShowing)
        assertEquals(emptyList<String>(), heard)

        // Asked again, the user signs in: the stand-in signs nobody in.
        pageCalls(webView, JSONArray()
            .put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_login2").put("func", "openLogin").put("params", JSONObject())))
        val second = prompt()
        assertTrue(second !== first)
        second.findViewById<View>(R.id.btn_douyin_login).performClick()
        StartFlow.waitFor("the sign-in's answer") { heard.isNotEmpty() }
        assertEquals(listOf("failure"), heard)
        assertFalse(second.isShowing)
        assertFalse(PassportManager.isLogin(page))
        assertEquals(0L, PassportManager.getUserId(page))
        // The settings page offers no sign-out to a logged-out user.
        assertFalse(keys(settings).contains(settings.getString(R.string.basis_platform_logout_key)))
    }

    /** The page's bridge script: a dispatch_message ping, then its queue in a setresult url. */
    private fun pageCalls(webView: WebView, queue: JSONArray) {
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, "bytedance://dispatch_message/"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "bytedance://private/setresult/SCENE_FETCHQUEUE&" +
            Base64.encodeToString(queue.toString().toByteArray(), Base64.NO_WRAP)))
        StartFlow.idle()
    }

    /** The sign-in prompt on screen. */
    private fun prompt(): DouYinLoginDialog {
        StartFlow.waitFor("the sign-in prompt") { (ShadowDialog.getLatestDialog() as? DouYinLoginDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as DouYinLoginDialog
    }

    private fun keys(activity: Activity): List<String?> {
        val adapter = activity.findViewById<ListView>(android.R.id.list).adapter
        return (0 until adapter.count).map { (adapter.getItem(it) as? Preference)?.key }
    }

    /** A finger down and up on the button; its release animation's end is the click. */

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.settings(TestServers.resource("/com/draletro/beauty/passport/servers/settings"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
