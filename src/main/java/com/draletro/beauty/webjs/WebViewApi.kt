/*
 * Declares the web view operations the app drives. These are setup with optional clients and a
 * download listener, page loading and history navigation, visibility, the pause, resume and
 * destroy lifecycle calls, and script evaluation with an optional result callback.
 */
package com.draletro.beauty.webjs

import android.content.Context
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

interface WebViewApi  {
    fun setup(
        context: Context?,
        parent: ViewGroup?,
        webChromeClient: WebChromeClient?,
        webViewClient: WebViewClient?,
        downloadListener: DownloadListener?
    )

    fun loadUrl(url: String)

    fun reload()

    fun canGoBack(): Boolean

    fun goBack()

    fun setVisibility(visibility: Int)

    fun destroy()

    fun onPause()

    fun onResume()

    /**
     * resultCallback may be null when the caller does not need the script's result.
     */
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?)
}
