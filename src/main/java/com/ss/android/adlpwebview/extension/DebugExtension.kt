/*
 * Feeds a debug float panel with ad and page details, but only when the base global info reports a
 * debuggable build; otherwise every callback here does nothing. onInit attaches the panel to the
 * host's content view and, only if that attach succeeds, posts the ad id, the siteId query
 * parameter, the url, the page's activity class and an SDK flag into the debug view model looked
 * up for the host activity. Later page callbacks post the current url and load progress into that
 * model. onPageFinished hands the WebView to a new DebugMonitor on each page finish.
 */
package com.ss.android.adlpwebview.extension

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.ss.android.adlpwebview.AdLpExtension
import com.ss.android.adlpwebview.debug.AdLpDebugFloatPanel
import com.ss.android.adlpwebview.debug.AdLpDebugViewModel
import com.ss.android.adlpwebview.debug.DebugMonitor
import com.ss.android.adlpwebview.util.ViewUtils
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

/**
 * 仅仅在DEBUG模式下生效
 */
class DebugExtension : AdLpExtension() {
    override fun getKey(): String {
        return "adlp.ext.debug"
    }

    override fun onInit() {
        super.onInit()

        if (AdWebViewBaseGlobalInfo.isDebuggable()) {
            // When attachTo returns false, for example with no content view, onInit posts nothing
            // at all.
            if (AdLpDebugFloatPanel.attachTo(host?.findViewById<View>(android.R.id.content))) {
                val model = AdLpDebugViewModel.forActivity(host?.context as? Activity)
                model?.run {
                    // Requires host and its viewModel to be set by init time, since the !! throws
                    // otherwise.
                    val viewModel = host!!.viewModel!!
                    postInfo("广告信息", "cid", viewModel.adId)
                    var siteId: String? = null
                    // Any parse failure is swallowed and siteId stays null, which is still posted
                    // below; for example, a url ending in ?siteId=5 yields "5".
                    try {
                        siteId = Uri.parse(viewModel.mUrl).getQueryParameter("siteId")
                    } catch (e: Throwable) {
                    }

                    postInfo("广告信息", "siteId", siteId)
                    postInfo("广告信息", "url", viewModel.mUrl)

                    // Posts an empty string when no activity can be found from the WebView.
                    postInfo("页面信息", "page", ViewUtils.findActivity(host!!.getWebView())?.javaClass?.canonicalName ?: "")
                    postInfo("页面信息", "SDK", true)
                }
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (AdWebViewBaseGlobalInfo.isDebuggable()) {
            // Unlike onInit, this does not depend on the panel having attached; it only needs a
            // model for the host activity.
            val model = AdLpDebugViewModel.forActivity(host?.context as? Activity)
            model?.run {
                postInfo("广告信息", "current_url", url)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (AdWebViewBaseGlobalInfo.isDebuggable()) {
            // A new monitor is created on every page finish, and none is kept between loads.
            val monitor = DebugMonitor()
            monitor.onWebViewReady(host?.getWebView())
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (AdWebViewBaseGlobalInfo.isDebuggable()) {
            val model = AdLpDebugViewModel.forActivity(host?.context as? Activity)
            model?.run {
                // The progress value comes straight from the WebView and normally runs from 0 to
                // 100.
                postInfo("页面信息", "progress", newProgress)
            }
        }
    }
}
