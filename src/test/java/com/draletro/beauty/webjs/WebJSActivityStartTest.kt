package com.draletro.beauty.webjs

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lemon.faceu.common.constants.Constants
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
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
 * After the start, a web page opens in WebJSActivity by the intent the app sends for it;
 * the page's bridge calls, in the form the page's ToutiaoJSBridge sends them (a dispatch_message
 * ping, then the base64 queue in a setresult url), reach their tasks and the answers go back to
 * the page as ToutiaoJSBridge._handleMessageFromToutiao calls.
 */
@RunWith(StartRunner::class)
class WebJSActivityStartTest {

    private val pageUrl = "http://localhost:8080/bridge.html"

    @Test
    fun aPageBridgeCallReachesItsTaskAndItsAnswerGoesBackToThePage() {
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))

        // As SettingPresenter and the deep-link router open a page: the activity's action, the url.
        val app = StartFlow.application()
        val intent = Intent("com.draletro.beauty.open.web.webjs.WebJSActivity")
            .setPackage(app.packageName)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .putExtra("web_js_activity_arg_page_url", pageUrl)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(WebJSActivity::class.java.name, resolved!!.activityInfo.name)
        val activity = Robolectric.buildActivity(WebJSActivity::class.java, intent).setup().get()
        StartFlow.idle()
        assertFalse(activity.isFinishing)

        val webView = findWebView(activity.findViewById(R.id.js_webview_container))
        assertNotNull("the page's web view", webView)
        val shadow = shadowOf(webView)
        assertEquals(pageUrl, shadow.lastLoadedUrl)
        val client = shadow.webViewClient

        // The page says it has messages; the activity asks for its queue.
        assertTrue(client.shouldOverrideUrlLoading(webView, "bytedance://dispatch_message/"))
        assertEquals("javascript:ToutiaoJSBridge._fetchQueue()", shadow.lastEvaluatedJavascript)
        assertEquals(pageUrl, webView!!.url)

        val queue = JSONArray()
            .put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_net")
                .put("func", "getNetwork").put("params", JSONObject()))
            // A message without a function name is skipped.
            .put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_bad")
                .put("params", JSONObject()))
        assertTrue(client.shouldOverrideUrlLoading(webView, setResult(queue)))
        StartFlow.idle()

        val netAnswer = shadow.lastEvaluatedJavascript
        assertTrue(netAnswer, netAnswer.startsWith("javascript:ToutiaoJSBridge._handleMessageFromToutiao("))
        val message = answerOf(netAnswer)
        assertEquals("callback", message.getString("__msg_type"))
        assertEquals("cb_net", message.getString("__callback_id"))
        assertTrue(message.getJSONObject("__params").has("type"))

        // The page sets its title: the title bar shows it and the page hears it succeeded.
        val titleCall = JSONArray().put(JSONObject().put("__msg_type", "call")
            .put("__callback_id", "cb_title").put("func", "setPageTitle")
            .put("params", JSONObject().put("pageTitle", "Bridge page")))
        assertTrue(client.shouldOverrideUrlLoading(webView, setResult(titleCall)))
        StartFlow.idle()
        assertEquals("Bridge page", activity.findViewById<TextView>(R.id.tv_web_title).text.toString())
        val titleAnswer = answerOf(shadow.lastEvaluatedJavascript)
        assertEquals("cb_title", titleAnswer.getString("__callback_id"))
        assertEquals("success", titleAnswer.getJSONObject("__params").getString("message"))

        // A page that is no web page (here about:blank) is refused by the bridge's host check:
        // its queue reaches no task and gets no answer.
        webView.loadUrl("about:blank")
        val refused = JSONArray().put(JSONObject().put("__msg_type", "call")
            .put("__callback_id", "cb_blank").put("func", "getNetwork").put("params", JSONObject()))
        client.shouldOverrideUrlLoading(webView, setResult(refused))
        StartFlow.idle()
        assertEquals("cb_title", answerOf(shadow.lastEvaluatedJavascript).getString("__callback_id"))
    }

    /**
     * A page's downloadApp call fetches the app from a server (here one on this machine, serving
     * the app's own resource package as the app) into the app's cache and tells the page; a file
     * that is no app package is refused and removed.
     */
    @Test
    fun aPageDownloadsAnAppFromTheServerItNames() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val apk = File("target/resources.ap_").readBytes()
        server.createContext("/app.apk") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { body -> body.write(apk) } }
        val text = "not an app".toByteArray()
        server.createContext("/notes.txt") { it.sendResponseHeaders(200, text.size.toLong()); it.responseBody.use { body -> body.write(text) } }
        server.start()
        try {
            val main = StartFlow.launch {}
            assertTrue(StartFlow.cameraPageShown(main))
            val app = StartFlow.application()
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val intent = Intent("com.draletro.beauty.open.web.webjs.WebJSActivity")
                .setPackage(app.packageName)
                .putExtra("web_js_activity_arg_page_url", pageUrl)
            val activity = Robolectric.buildActivity(WebJSActivity::class.java, intent).setup().get()
            StartFlow.idle()
            val webView = findWebView(activity.findViewById(R.id.js_webview_container))!!
            val shadow = shadowOf(webView)
            val client = shadow.webViewClient
            val base = "http://127.0.0.1:${server.address.port}"

            for ((id, url, resCode) in listOf(Triple("cb_app", "$base/app.apk", 1), Triple("cb_txt", "$base/notes.txt", 0))) {
                val call = JSONArray().put(JSONObject().put("__msg_type", "call").put("__callback_id", id)
                    .put("func", "downloadApp").put("params", JSONObject().put("downloadUrl", url)))
                assertTrue(client.shouldOverrideUrlLoading(webView, setResult(call)))
                val deadline = System.currentTimeMillis() + 15000
                while (shadow.lastEvaluatedJavascript?.contains(id) != true && System.currentTimeMillis() < deadline) {
                    Thread.sleep(50)
                    StartFlow.idle()
                }
                val answer = answerOf(shadow.lastEvaluatedJavascript)
                assertEquals(id, answer.getString("__callback_id"))
                assertEquals(resCode, answer.getJSONObject("__params").getJSONObject("data").getInt("resCode"))
                val stored = File(Constants.volatileCacheDir, Md5Utils.md5(url) + ".apk")
                assertEquals(resCode == 1, stored.isFile)
            }
            val stored = File(Constants.volatileCacheDir, Md5Utils.md5("$base/app.apk") + ".apk")
            assertTrue(stored.readBytes().contentEquals(apk))
        } finally {
            server.stop(0)
        }
    }

    /**
     * A page's fetch call with a number among its headers and a query value holding a space and
     * an ampersand reaches the server with that value whole, and the page hears the answer.
     */
    @Test
    fun aPageFetchesFromTheServerItNamesWithItsHeadersAndQuery() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        var query: String? = null
        server.createContext("/items") {
            query = it.requestURI.rawQuery
            val body = "ok".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        try {
            val main = StartFlow.launch {}
            assertTrue(StartFlow.cameraPageShown(main))
            val (webView, client) = openPage()
            val shadow = shadowOf(webView)
            val call = JSONArray().put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_fetch")
                .put("func", "fetch").put("params", JSONObject()
                    .put("url", "http://127.0.0.1:${server.address.port}/items").put("method", "GET")
                    .put("params", JSONObject().put("q", "a b&c"))
                    .put("header", JSONObject().put("X-Page", 2))))
            assertTrue(client.shouldOverrideUrlLoading(webView, setResult(call)))
            val deadline = System.currentTimeMillis() + 15000
            while (shadow.lastEvaluatedJavascript?.contains("cb_fetch") != true && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                StartFlow.idle()
            }
            val answer = answerOf(shadow.lastEvaluatedJavascript)
            assertEquals("cb_fetch", answer.getString("__callback_id"))
            assertEquals("ok", answer.getJSONObject("__params").getString("response"))
            val sent = query!!.split("&").associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            assertEquals(mapOf("q" to "a b&c"), sent)
        } finally {
            server.stop(0)
        }
    }

    /** A page's launchApp call for a link that no app here opens hears that nothing was opened. */
    @Test
    fun aPageAskingToOpenALinkNoAppOpensHearsNothingOpened() {
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))
        val (webView, client) = openPage()
        val call = JSONArray().put(JSONObject().put("__msg_type", "call").put("__callback_id", "cb_launch")
            .put("func", "launchApp").put("params", JSONObject().put("openUrl", "noappopens://page")))
        assertTrue(client.shouldOverrideUrlLoading(webView, setResult(call)))
        StartFlow.idle()
        val answer = answerOf(shadowOf(webView).lastEvaluatedJavascript)
        assertEquals("cb_launch", answer.getString("__callback_id"))
        assertEquals("0", answer.getJSONObject("__params").getJSONObject("data").getString("code"))
    }

    /** Opens the test page in WebJSActivity as the app does; answers its web view and client. */
    private fun openPage(): Pair<WebView, WebViewClient> {
        val app = StartFlow.application()
        val intent = Intent("com.draletro.beauty.open.web.webjs.WebJSActivity")
            .setPackage(app.packageName)
            .putExtra("web_js_activity_arg_page_url", pageUrl)
        val activity = Robolectric.buildActivity(WebJSActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val webView = findWebView(activity.findViewById(R.id.js_webview_container))!!
        return webView to shadowOf(webView).webViewClient
    }

    /** The url the page's bridge script loads to hand over its message queue. */
    private fun setResult(queue: JSONArray): String =
        "bytedance://private/setresult/SCENE_FETCHQUEUE&" +
            Base64.encodeToString(queue.toString().toByteArray(), Base64.NO_WRAP)

    private fun answerOf(script: String): JSONObject =
        JSONObject(script.substringAfter("(").substringBeforeLast(")"))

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
