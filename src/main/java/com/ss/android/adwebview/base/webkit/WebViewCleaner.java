/*
 * Tears a WebView down. destroyWebView detaches its chrome and view clients, then calls
 * clearWebView and destroy, swallowing any Throwable either one throws. clearWebView blanks the
 * page, clears history, form data and animation, removes child views and detaches the WebView from
 * a ViewGroup parent.
 */
package com.ss.android.adwebview.base.webkit;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebViewCleaner {

    /**
     * 清理并销毁webView
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // The clients are detached first so the blank-page load below does not call back into
        // them.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        try {
            clearWebView(webView);
            webView.destroy();
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 清理webView，使其不被引用
     */
    public static void clearWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearAnimation();
        webView.removeAllViews();
        ViewParent viewParent = webView.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) viewParent;
            vp.removeView(webView);
        }
    }
}
