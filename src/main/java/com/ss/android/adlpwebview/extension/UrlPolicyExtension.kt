/*
 * Decides whether the WebView loads a url itself or the url is handled outside the page, where
 * true means the WebView does not load it. Urls that UrlHelper treats as http or about pass
 * through. Any other url is dropped if the JS permission policy forbids it for the current page.
 * Market links go to the download service, and the rest go to the configured url handler and then
 * to a view intent.
 */
package com.ss.android.adlpwebview.extension

import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.ss.android.adlpwebview.AdLpExtension
import com.ss.android.adlpwebview.util.UrlHelper
import com.ss.android.adlpwebview.util.ViewUtils
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo
import com.ss.android.adwebview.base.service.download.DownloadServiceDelegate
import com.ss.android.adwebview.base.util.launchViewIntent

/**
 * 1、唤端
 * 2、跳转到支持的schemes
 * 3、拦截url
 */
open class UrlPolicyExtension : AdLpExtension() {

    override fun getKey(): String = "adlp.ext.wbp"

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // The request form turns into the string form, so both WebView callbacks follow the same
        // rules.
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        if (UrlHelper.isHttpUrl(url) || UrlHelper.isAboutUrl(url)) {
            return false
        }

        // 被禁用的scheme直接丢弃
        if (!TextUtils.isEmpty(view?.url) && !TextUtils.isEmpty(url)) {
            // Checked only when both the page url and the target url are non-empty; a blocked url
            // is consumed and never loaded.
            if (!AdWebViewBaseGlobalInfo.getJsPermissionPolicy().isMethodAllowed(view!!.url!!, url!!)) {
                ViewUtils.openDebugLink(view.context, "scheme disabled, ${UrlHelper.getScheme(url)} dropped")
                return true
            }
        }

        val viewModel = host?.viewModel

        // 唤端
        if ("market" == UrlHelper.getScheme(url) && viewModel != null && DownloadServiceDelegate.handleUrl(
                url ?: "",
                viewModel.adId,
                null,
                null,
                viewModel.downloadModel
            )
        ) {
            return true
        }

        // launchViewIntent runs only if the url handler declines. When both return false, the
        // method returns false and the WebView tries the url itself.
        var processed =
            AdWebViewBaseGlobalInfo.getUrlHandler().handleUrl(view?.context, url) || launchViewIntent(
                view?.context,
                url
            )
        if (!processed) {
            ViewUtils.openDebugLink(view?.context, "scheme[${UrlHelper.getScheme(url)}] not handled")
        }
        return processed
    }
}
