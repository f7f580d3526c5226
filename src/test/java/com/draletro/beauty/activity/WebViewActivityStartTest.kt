package com.draletro.beauty.activity

import android.webkit.WebView
import com.draletro.beauty.login.legal.LawBridge
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * WebViewActivity opened from the legal pages (enter_from "LegalDeclareDialog") gives its
 * page the native bridge "JS2NativeBridge"; a call in the form the page's script sends it
 * (_invokeMethod with the message's JSON) reaches its task and the answer goes back to the page as
 * a Native2JSBridge/JSBridge._handleMessageFromApp call with the call's callback id.
 */
@RunWith(StartRunner::class)
class WebViewActivityStartTest {

    private val pageUrl = "http://localhost:8080/legal.html"

    @Test
    fun aLegalPageBridgeCallReachesItsTaskAndItsAnswerGoesBackToThePage() {
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))

        WebViewActivity.startWebViewFrom(main, "", pageUrl, false, "LegalDeclareDialog")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val webView = activity.findViewById<WebView>(R.id.wv_fu_container)
        val shadow = shadowOf(webView)
        assertEquals(pageUrl, shadow.lastLoadedUrl)
        val bridge = shadow.getJavascriptInterface("JS2NativeBridge") as LawBridge

        bridge._invokeMethod(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_net")
            .put("func", "getNetwork").put("params", JSONObject()).toString())
        StartFlow.idle()
        val net = answerOf(shadow.lastEvaluatedJavascript)
        assertEquals("callback", net.getString("__msg_type"))
        assertEquals("cb_net", net.getString("__callback_id"))
        assertTrue(net.getJSONObject("__params").has("type"))

        bridge._invokeMethod(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_info")
            .put("func", "LMGetInfo").put("params", JSONObject()).toString())
        StartFlow.idle()
        val info = answerOf(shadow.lastEvaluatedJavascript)
        assertEquals("cb_info", info.getString("__callback_id"))
        assertEquals("beauty_me_oversea",
            info.getJSONObject("__params").getJSONObject("deviceInfo").getString("app_name"))

        // A call without its params reaches no task, and the page hears nothing back.
        bridge._invokeMethod(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_bad")
            .put("func", "getNetwork").toString())
        StartFlow.idle()
        assertEquals("cb_info", answerOf(shadow.lastEvaluatedJavascript).getString("__callback_id"))
    }

    @Test
    fun aPageOpenedFromElsewhereHasNoNativeBridge() {
        val main = StartFlow.launch {}
        WebViewActivity.startWebView(main, "", pageUrl, false)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        StartFlow.idle()
        val shadow = shadowOf(activity.findViewById<WebView>(R.id.wv_fu_container))
        assertEquals(pageUrl, shadow.lastLoadedUrl)
        assertNull(shadow.getJavascriptInterface("JS2NativeBridge"))
    }

    /** The message inside the script the bridge context evaluates in the page. */
    private fun answerOf(script: String): JSONObject {
        val start = script.indexOf("_handleMessageFromApp({") + "_handleMessageFromApp(".length
        return JSONObject(script.substring(start, script.indexOf(")} else", start)))
    }
}
