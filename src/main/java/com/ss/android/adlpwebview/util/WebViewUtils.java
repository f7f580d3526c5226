/*
 * WebView helpers: scroll percentage and page count derived from the visible height and the scaled
 * content height, a javascript: url that appends a script tag for a url with the ad id filled in,
 * download listener binding, and teardown. injectAdId fills the placeholder and hands the url to
 * buildScriptInjection, which embeds it through escapeJsString.
 */
package com.ss.android.adlpwebview.util;

import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class WebViewUtils {
    public static int getScrollProgress(WebView webView, int scrollY) {
        MethodCollector.i(1469);
        if (webView == null) {
            MethodCollector.o(1469);
            return 0;
        }
        // Visible height leaves out top and bottom padding, and content height is scaled to
        // pixels, so both values use the same unit.
        int webviewHeight = webView.getHeight() - webView.getPaddingBottom() - webView.getPaddingTop();
        int offsetY = (int) (webView.getContentHeight() * webView.getScale());
        // Percent of the content reached by the bottom edge, capped at 100: visible 800, content
        // 1000 at scale 2 (2000 px) and scrollY 400 give 1200*100/2000 = 60.
        int progress = offsetY == 0 ? 0 : (scrollY + webviewHeight) * 100 / offsetY;
        progress = Math.min(progress, 100);
        MethodCollector.o(1469);
        return progress;
    }

    public static int getPageCount(WebView webView) {
        MethodCollector.i(1470);
        if (webView == null) {
            MethodCollector.o(1470);
            return 0;
        }
        int webviewHeight = webView.getHeight() - webView.getPaddingBottom() - webView.getPaddingTop();
        int offsetY = (int) (webView.getContentHeight() * webView.getScale());
        // Rounded up so a partial screen counts: 2000 px of content in an 800 px view gives
        // ceil(2.5) = 3, and zero visible height gives 0.
        int pageCount = webviewHeight == 0 ? 0 : (int) Math.ceil(offsetY * 1.0 / webviewHeight);
        MethodCollector.o(1470);
        return pageCount;
    }

    public static String injectAdId(String actUrl, long adId) {
        MethodCollector.i(1471);
        if (TextUtils.isEmpty(actUrl) || adId <= 0) {
            MethodCollector.o(1471);
            return null;
        }
        // Every '{{ad_id}}' is replaced; a url without the placeholder yields null, as do an empty
        // url and a non-positive id.
        String actUrlWithId = actUrl.contains("{{ad_id}}") ? actUrl.replace("{{ad_id}}", String.valueOf(adId)) : null;
        if (actUrlWithId == null) {
            MethodCollector.o(1471);
            return null;
        }
        String scriptInjection = buildScriptInjection(actUrlWithId);
        MethodCollector.o(1471);
        return scriptInjection;
    }

    public static String buildScriptInjection(String url) {
        MethodCollector.i(1473);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1473);
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Run as a javascript: url, this appends a script element to the document head whose src
        // is the escaped url.
        builder.append("javascript:(function () {");
        builder.append("var JS_ACTLOG_URL = '").append(escapeJsString(url)).append("';");
        builder.append("var head = document.getElementsByTagName('head')[0];");
        builder.append("var script = document.createElement('script');");
        builder.append("script.type = 'text/javascript';");
        builder.append("script.src = JS_ACTLOG_URL;");
        builder.append("head.appendChild(script);");
        builder.append("})();");
        String js = builder.toString();
        MethodCollector.o(1473);
        return js;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void bindDownloadListener(WebView webView, DownloadListener listener) {
        MethodCollector.i(1472);
        if (webView == null) {
            MethodCollector.o(1472);
            return;
        }
        webView.setDownloadListener(listener);
        MethodCollector.o(1472);
    }

    /**
     * Stops loading, detaches the view from its parent and destroys it; failures while tearing
     * down are ignored.
     */
    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            // The view is detached from its parent before destroy, which Android requires of a
            // WebView that is being destroyed.
            if (webView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable ignored) {
        }
    }
}
