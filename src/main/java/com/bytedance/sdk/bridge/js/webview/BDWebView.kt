package com.bytedance.sdk.bridge.js.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view pages with a JS bridge are shown in: JavaScript and DOM storage are on, as the
 * bridge's pages need them.
 */
@SuppressLint("SetJavaScriptEnabled")
class BDWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
