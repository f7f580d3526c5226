/*
 * Wraps each overridden WebView call in a try/catch, so an Exception thrown by the platform
 * WebView is logged as a warning instead of reaching the caller. Every overriding method brackets
 * its work with MethodCollector.i and MethodCollector.o using the same id. It calls o on both the
 * normal path and the failure path, so each i gets exactly one matching o. Getters that fail
 * return a fixed fallback: false for the navigation checks and touch handling, 0 for height and
 * progress, and null for URLs. Void methods simply drop the failed call. Only getOriginalUrl
 * changes the value it passes through.
 */
package com.ss.android.adlpwebview.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.Map;

/**
 * Drop-in replacement for WebView: the three constructors pass straight to the matching WebView
 * constructors, so it can be inflated from a layout like a plain WebView.
 */
public class SafeWebView extends WebView {
    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canGoBack() {
        // Returns false when the underlying check throws, so callers treat a failed query the same
        // as having no back history.
        MethodCollector.i(1560);
        try {
            boolean canGoBack = super.canGoBack();
            MethodCollector.o(1560);
            return canGoBack;
        } catch (Exception e) {
            // Only Exception is caught; the message and the exception itself are logged under the
            // tag SafeWebView, and control then falls through to the fallback below.
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        // Reached only after a caught exception, so o is still called once before the fallback
        // value is returned.
        MethodCollector.o(1560);
        return false;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        // steps is passed through unchanged: a negative value asks about going back and a positive
        // one about going forward. A thrown exception yields false.
        MethodCollector.i(1564);
        try {
            boolean canGoBackOrForward = super.canGoBackOrForward(steps);
            MethodCollector.o(1564);
            return canGoBackOrForward;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1564);
        return false;
    }

    @Override
    public boolean canGoForward() {
        MethodCollector.i(1562);
        try {
            boolean canGoForward = super.canGoForward();
            MethodCollector.o(1562);
            return canGoForward;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1562);
        return false;
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        // On failure nothing is retried, and the caller gets no signal beyond the log line.
        MethodCollector.i(1570);
        try {
            super.clearCache(includeDiskFiles);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1570);
    }

    @Override
    public void clearFormData() {
        MethodCollector.i(1571);
        try {
            super.clearFormData();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1571);
    }

    @Override
    public void clearHistory() {
        MethodCollector.i(1572);
        try {
            super.clearHistory();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1572);
    }

    @Override
    public void computeScroll() {
        // The view system calls this while scrolling; swallowing an exception here keeps a failed
        // scroll step from escaping into the drawing pass.
        MethodCollector.i(1577);
        try {
            super.computeScroll();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1577);
    }

    @Override
    public int getContentHeight() {
        // Yields 0 on failure, which is the same value a page with no content height gives, so
        // callers cannot tell the two apart.
        MethodCollector.i(1569);
        try {
            int contentHeight = super.getContentHeight();
            MethodCollector.o(1569);
            return contentHeight;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1569);
        return 0;
    }

    @Override
    public String getOriginalUrl() {
        MethodCollector.i(1567);
        try {
            String originalUrl = super.getOriginalUrl();
            if (null != originalUrl && originalUrl.startsWith("data:text/html")) {
                // inline HTML data: report the local file URL instead when there is one
                String url = super.getUrl();
                if (null != url && url.startsWith("file://")) {
                    originalUrl = url;
                }
            }
            MethodCollector.o(1567);
            return originalUrl;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1567);
        return null;
    }

    @Override
    public int getProgress() {
        // Returns 0 on failure, which reads as a load that has not started.
        MethodCollector.i(1568);
        try {
            int progress = super.getProgress();
            MethodCollector.o(1568);
            return progress;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1568);
        return 0;
    }

    @Override
    public String getUrl() {
        // Returns null when the platform call throws; callers already need to handle null, because
        // WebView itself returns null before any page is loaded.
        MethodCollector.i(1566);
        try {
            String url = super.getUrl();
            MethodCollector.o(1566);
            return url;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1566);
        return null;
    }

    @Override
    public void goBack() {
        MethodCollector.i(1561);
        try {
            super.goBack();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1561);
    }

    @Override
    public void goBackOrForward(int steps) {
        MethodCollector.i(1565);
        try {
            super.goBackOrForward(steps);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1565);
    }

    @Override
    public void goForward() {
        MethodCollector.i(1563);
        try {
            super.goForward();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1563);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        MethodCollector.i(1556);
        try {
            super.loadData(data, mimeType, encoding);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1556);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        MethodCollector.i(1557);
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1557);
    }

    @Override
    public void loadUrl(String url) {
        // If loading throws, the URL is logged and dropped, and the call returns normally with no
        // error for the caller.
        MethodCollector.i(1554);
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1554);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Same guard as loadUrl(String); the header map is passed through as given.
        MethodCollector.i(1553);
        try {
            super.loadUrl(url, additionalHttpHeaders);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1553);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on failure reports the event as not consumed, so it can propagate to the
        // parent views.
        MethodCollector.i(1578);
        try {
            boolean onTouchEvent = super.onTouchEvent(event);
            MethodCollector.o(1578);
            return onTouchEvent;
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1578);
        return false;
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // postData is handed to WebView unchanged; if the call throws, the request is dropped
        // after logging.
        MethodCollector.i(1555);
        try {
            super.postUrl(url, postData);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1555);
    }

    @Override
    public void reload() {
        MethodCollector.i(1559);
        try {
            super.reload();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1559);
    }

    @Override
    public void setBackgroundColor(int color) {
        MethodCollector.i(1576);
        try {
            super.setBackgroundColor(color);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1576);
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        // A failed registration is only logged, so the caller cannot tell that the listener was
        // not set.
        MethodCollector.i(1574);
        try {
            super.setDownloadListener(listener);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1574);
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        MethodCollector.i(1552);
        try {
            super.setNetworkAvailable(networkUp);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1552);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        MethodCollector.i(1575);
        try {
            super.setWebChromeClient(client);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1575);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // As with the other setters, a failed call leaves the caller unaware that the client was
        // not attached.
        MethodCollector.i(1573);
        try {
            super.setWebViewClient(client);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1573);
    }

    @Override
    public void stopLoading() {
        MethodCollector.i(1558);
        try {
            super.stopLoading();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("SafeWebView", e.getMessage(), e);
        }
        MethodCollector.o(1558);
    }
}
