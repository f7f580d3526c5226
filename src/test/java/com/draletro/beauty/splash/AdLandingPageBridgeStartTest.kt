package com.draletro.beauty.splash

import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.webjs.WebJSActivity
import com.lorsavia.liteinternational.R
import com.ss.android.ad.splash.SplashAdInfo
import com.ss.android.ad.splash.utils.WeakHandler
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The ad landing page's JS bridge: on the landing page an ad click opens, the page's bridge
 * calls (a dispatch_message ping, then the base64 queue in a setresult url, as ToutiaoJSBridge sends
 * them) reach the page's bridge handler; a public call is answered with the ad's data, a protected
 * one from a page with no bridge config is refused (JSB_NO_PERMISSION) and does nothing, and each
 * answer goes back to the page as a ToutiaoJSBridge._handleMessageFromToutiao call.
 */
@RunWith(StartRunner::class)
class AdLandingPageBridgeStartTest {

    @Test
    fun aLandingPageBridgeCallIsCheckedAndAnswered() {
        StartFlow.application().getSharedPreferences("online_settings", Context.MODE_PRIVATE).edit()
            .putString("op_code_config", "{\"splash_ad_config\":{\"enable\":1}}").commit()
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))
        val url = "http://127.0.0.1:8080/landing/summer.html"
        SplashAdViewHolder(WeakHandler.MessageListener { }, main)
            .handleAdClick(SplashAdInfo(7L, url, SplashAdInfo.OPEN_TYPE_WEB, "{\"rit\":1}", "Summer sale", null))
        val page = Robolectric.buildActivity(WebJSActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        StartFlow.idle()
        val fragment = (page as FragmentActivity).supportFragmentManager.findFragmentById(R.id.js_webview_container)
        val webView = findWebView(fragment!!.view)
        assertNotNull("the landing page's web view", webView)
        val shadow = shadowOf(webView)
        assertEquals(url, webView!!.url)
        val client = shadow.webViewClient

        assertTrue(client.shouldOverrideUrlLoading(webView, "bytedance://dispatch_message/"))
        assertTrue(lastScript(webView).contains("ToutiaoJSBridge._fetchQueue()"))

        // Each queue the page hands over holds one call, so each answer is read before the next.
        val answers = mutableMapOf<String, JSONObject>()
        for (message in listOf(call("cb_ad", "adInfo", JSONObject()),
                call("cb_copy", "copyToClipboard", JSONObject().put("content", "copied by the page")),
                // A message without a function name is skipped.
                JSONObject().put("__msg_type", "call").put("__callback_id", "cb_bad"))) {
            val id = message.getString("__callback_id")
            assertTrue(client.shouldOverrideUrlLoading(webView, "bytedance://private/setresult/SCENE_FETCHQUEUE&" +
                Base64.encodeToString(JSONArray().put(message).toString().toByteArray(), Base64.NO_WRAP)))
            // The handler takes the queue's calls on the main looper.
            StartFlow.idle()
            answerOf(lastScript(webView))?.let { answers[it.getString("__callback_id")] = it.getJSONObject("__params") }
            val deadline = System.currentTimeMillis() + 15000
            while (id != "cb_bad" && !answers.containsKey(id) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                StartFlow.idle()
                answerOf(lastScript(webView))?.let { answers[it.getString("__callback_id")] = it.getJSONObject("__params") }
            }
        }

        val ad = answers["cb_ad"]
        assertNotNull("the public call's answer", ad)
        assertEquals(1, ad!!.getInt("code"))
        assertEquals(7L, ad.getLong("cid"))
        val copy = answers["cb_copy"]
        assertNotNull("the protected call's answer", copy)
        assertEquals(-1, copy!!.getInt("code"))
        assertEquals("JSB_NO_PERMISSION", copy.getString("ret"))
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertFalse(clipboard.hasPrimaryClip() && clipboard.primaryClip!!.getItemAt(0).text == "copied by the page")
        assertFalse(answers.containsKey("cb_bad"))
    }

    private fun call(id: String, func: String, params: JSONObject): JSONObject =
        JSONObject().put("__msg_type", "call").put("__callback_id", id).put("func", func).put("params", params)

    /** The last script the page got, evaluated or loaded as a javascript: url. */
    private fun lastScript(webView: WebView): String {
        val shadow = shadowOf(webView)
        return listOfNotNull(shadow.lastEvaluatedJavascript, shadow.lastLoadedUrl)
            .firstOrNull { it.contains("ToutiaoJSBridge") } ?: ""
    }

    private fun answerOf(script: String): JSONObject? {
        val start = script.indexOf("_handleMessageFromToutiao({")
        if (start < 0) return null
        val json = script.substring(start + "_handleMessageFromToutiao(".length, script.lastIndexOf(")"))
        return JSONObject(json).takeIf { it.optString("__msg_type") == "callback" }
    }

    private fun findWebView(view: View?): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
