package com.draletro.beauty.splash

import android.content.Context
import com.bytedance.ttnet.TTNetInit
import com.lemon.faceu.common.constants.Constants
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.splash.adwebview.AdBrowserFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.webjs.WebJSActivity
import com.lorsavia.liteinternational.R
import com.ss.android.ad.splash.SplashAdInfo
import com.ss.android.ad.splash.utils.WeakHandler
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The ad landing page: a click on a splash ad that opens a web page (SplashAdViewHolder)
 * sends the landing-page intent (with splash ads on in the remote settings); WebJSActivity takes it, puts the ad web view fragment in its page
 * and the fragment loads the ad's page under the ad's title; the app the page offers downloads
 * into the app's cache from a server the test starts. An ad without a url opens nothing.
 */
@RunWith(StartRunner::class)
class AdLandingPageStartTest {

    @Test
    fun anAdClickOpensItsLandingPage() {
        // The remote settings an earlier run fetched turn splash ads on (op_code_config), which
        // sets up the ad web view library when the app initializes after the user's consent.
        StartFlow.application().getSharedPreferences("online_settings", Context.MODE_PRIVATE).edit()
            .putString("op_code_config", "{\"splash_ad_config\":{\"enable\":1}}").commit()
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))
        // The ad library and its download service are set up on the "fu_ad_init" pool after the
        // start, the network stack the download goes through on the core init's; a user's click
        // comes once the start has settled.
        val ready = System.currentTimeMillis() + 30000
        while ((AdWebViewBaseGlobalInfo.getDownloadService() == null || TTNetInit.getTTNetDepend() == null) && System.currentTimeMillis() < ready) {
            Thread.sleep(50)
            StartFlow.idle()
        }
        assertNotNull("the ad download service", AdWebViewBaseGlobalInfo.getDownloadService())
        assertNotNull("the network stack", TTNetInit.getTTNetDepend())
        val holder = SplashAdViewHolder(WeakHandler.MessageListener { }, main)

        // A harmless mistake the holder checks: an ad without a url opens no page.
        holder.handleAdClick(SplashAdInfo(6L, "", SplashAdInfo.OPEN_TYPE_WEB, "{}", "Empty", null))
        assertNull(shadowOf(main).nextStartedActivity)

        val url = "http://127.0.0.1:8080/landing/summer.html"
        holder.handleAdClick(SplashAdInfo(7L, url, SplashAdInfo.OPEN_TYPE_WEB, "{\"rit\":1}", "Summer sale", null))
        val intent = shadowOf(main).nextStartedActivity
        assertNotNull("the landing page intent", intent)
        val resolved = main.packageManager.resolveActivity(intent.setPackage(main.packageName), 0)
        assertEquals(WebJSActivity::class.java.name, resolved!!.activityInfo.name)

        val page = Robolectric.buildActivity(WebJSActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val fragment = (page as FragmentActivity).supportFragmentManager.findFragmentById(R.id.js_webview_container)
        assertTrue(fragment is AdBrowserFragment)
        assertEquals("Summer sale", page.findViewById<TextView>(R.id.tv_web_title).text.toString())
        val webView = findWebView(fragment!!.view)
        assertNotNull("the landing page's web view", webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The page offers the ad's app: the web view's download goes through the ad web view's
        // download service into the app's cache, from a server on this machine. A link the server
        // does not have leaves no file.
        val apk = File("target/resources.ap_").readBytes()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/apps/") { ex ->
            if (ex.requestURI.path == "/apps/summer.apk") {
                ex.sendResponseHeaders(200, apk.size.toLong()); ex.responseBody.use { it.write(apk) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/apps"
            val listener = shadowOf(webView).downloadListener
            assertNotNull("the landing page's download listener", listener)
            listener.onDownloadStart("$base/missing.apk", "test-agent", null, "application/vnd.android.package-archive", 0)
            listener.onDownloadStart("$base/summer.apk", "test-agent", null, "application/vnd.android.package-archive", apk.size.toLong())
            val stored = File(Constants.volatileCacheDir, "summer.apk")
            val deadline = System.currentTimeMillis() + 30000
            while (!(stored.isFile && stored.length() == apk.size.toLong()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                StartFlow.idle()
            }
            assertTrue(stored.readBytes().contentEquals(apk))
            assertFalse(File(Constants.volatileCacheDir, "missing.apk").exists())
        } finally {
            server.stop(0)
        }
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
