/*
 * Once a page finishes, runs up to two scripts in that WebView: first the configured ad track-log
 * script with the ad id filled in, then the view model's injectJs. Nothing runs when there is no
 * view or no ad id, and each empty script is skipped.
 */
package com.ss.android.adlpwebview.extension

import android.text.TextUtils
import android.webkit.WebView
import com.ss.android.ad.util.WebViewHelper
import com.ss.android.adlpwebview.AdLpExtension
import com.ss.android.adlpwebview.util.WebViewUtils
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

/**
 * Javascript注入
 */
class ScriptInjectionExtension : AdLpExtension() {

    override fun getKey(): String {
        return "adlp.ext.script"
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view ?: return
        val adId = host?.viewModel?.adId ?: return
        val settings = AdWebViewBaseGlobalInfo.getWebViewSettings()
        var script = WebViewUtils.injectAdId(settings.adTrackLogJs, adId)
        if (!TextUtils.isEmpty(script)) {
            WebViewHelper.loadUrl(view, script)
        }

        script = host?.viewModel?.injectJs
        if (!TextUtils.isEmpty(script)) {
            // A script without the javascript: prefix gets one, so alert(1) becomes
            // javascript:alert(1) and loads as a javascript URL.
            if (script?.startsWith("javascript:") != true) {
                script = "javascript:$script"
            }
            WebViewHelper.loadUrl(view, script)
        }
    }
}
