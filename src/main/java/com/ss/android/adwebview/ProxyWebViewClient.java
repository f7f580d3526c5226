/*
 * Passes each WebViewClient callback on to an optional delegate set through setDelegate.
 * Notification callbacks, such as page start and finish, resource loads and HTTP errors, call the
 * delegate first and then the base class. Callbacks that must answer a request (SSL, HTTP auth,
 * client certificate, form resubmission, too many redirects, unhandled keys) call either the
 * delegate or the base class, never both. Callbacks that return a value return the delegate's
 * answer; without a delegate they return the base result or a fixed null or false. Load errors for
 * URLs that isExternalUrl flags are dropped, and each override wraps its work in MethodCollector.i
 * and o calls that share a per-method number.
 */
package com.ss.android.adwebview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.util.UrlHelper;

public class ProxyWebViewClient extends WebViewClient {
    /**
     * Null until setDelegate is called; every callback reads it fresh, so a later setDelegate or a
     * null clears or swaps handling from the next callback on.
     */
    private WebViewClient delegate;

    // True for non-empty URLs that point to an APK or use a scheme other than http, https or file;
    // load errors for such URLs are not forwarded.
    private static boolean isExternalUrl(String url) {
        // Every return path calls the matching MethodCollector.o with the same number before
        // leaving, so each i call is paired with one o call.
        MethodCollector.i(1789);
        boolean isApk = false;
        // A null or empty URL counts as not external, so errors that carry no URL are still
        // forwarded.
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1789);
            return false;
        }
        String stripQuery = UrlHelper.stripQuery(url);
        // contains matches .apk anywhere in the stripped string, not only as a suffix.
        if (stripQuery.contains(".apk")) {
            isApk = true;
        }
        if ((stripQuery.startsWith("http://") || stripQuery.startsWith("https://") || stripQuery.startsWith("file://")) && !isApk) {
            MethodCollector.o(1789);
            return false;
        }
        MethodCollector.o(1789);
        return true;
    }

    /**
     * Passing null returns every callback to plain WebViewClient behaviour.
     */
    public final void setDelegate(WebViewClient webViewClient) {
        this.delegate = webViewClient;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        MethodCollector.i(1773);
        // The delegate runs before the base call, so it sees the event ahead of the default
        // handling.
        if (this.delegate != null) {
            this.delegate.doUpdateVisitedHistory(webView, url, isReload);
        }
        super.doUpdateVisitedHistory(webView, url, isReload);
        MethodCollector.o(1773);
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        MethodCollector.i(1782);
        // The base class answers by sending dontResend; with a delegate that step is skipped, and
        // sending one of the two messages is left to the delegate.
        if (this.delegate != null) {
            this.delegate.onFormResubmission(webView, dontResend, resend);
        } else {
            super.onFormResubmission(webView, dontResend, resend);
        }
        MethodCollector.o(1782);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        MethodCollector.i(1772);
        if (this.delegate != null) {
            this.delegate.onLoadResource(webView, url);
        }
        super.onLoadResource(webView, url);
        MethodCollector.o(1772);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        MethodCollector.i(1778);
        if (this.delegate != null) {
            this.delegate.onPageCommitVisible(webView, url);
        }
        super.onPageCommitVisible(webView, url);
        MethodCollector.o(1778);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        MethodCollector.i(1776);
        if (this.delegate != null) {
            this.delegate.onPageFinished(webView, url);
        }
        super.onPageFinished(webView, url);
        MethodCollector.o(1776);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        MethodCollector.i(1775);
        if (this.delegate != null) {
            this.delegate.onPageStarted(webView, url, bitmap);
        }
        super.onPageStarted(webView, url, bitmap);
        MethodCollector.o(1775);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        MethodCollector.i(1783);
        // Without a delegate, the base class cancels the certificate request; with one, the
        // delegate alone decides how to answer clientCertRequest.
        if (this.delegate != null) {
            this.delegate.onReceivedClientCertRequest(webView, clientCertRequest);
        } else {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }
        MethodCollector.o(1783);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        MethodCollector.i(1777);
        // Errors for external URLs return before both the delegate and the base class, so neither
        // is told about them.
        if (isExternalUrl(failingUrl)) {
            MethodCollector.o(1777);
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedError(webView, errorCode, description, failingUrl);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
        MethodCollector.o(1777);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        MethodCollector.i(1780);
        // Same filter for the request-based overload; getUrl().toString() runs before any delegate
        // check, so the request and its URL must be non-null.
        if (isExternalUrl(webResourceRequest.getUrl().toString())) {
            MethodCollector.o(1780);
            return;
        }
        if (this.delegate != null) {
            this.delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        MethodCollector.o(1780);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        MethodCollector.i(1784);
        // Without a delegate, the base class cancels the auth request; with one, the delegate must
        // answer httpAuthHandler.
        if (this.delegate != null) {
            this.delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
        MethodCollector.o(1784);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        MethodCollector.i(1781);
        // Unlike onReceivedError, HTTP errors reach the delegate without the isExternalUrl filter.
        if (this.delegate != null) {
            this.delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        MethodCollector.o(1781);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        MethodCollector.i(1788);
        if (this.delegate != null) {
            this.delegate.onReceivedLoginRequest(webView, realm, account, args);
        }
        super.onReceivedLoginRequest(webView, realm, account, args);
        MethodCollector.o(1788);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        MethodCollector.i(1774);
        // The base class cancels the load on an SSL error; with a delegate, only the delegate
        // answers sslErrorHandler, so whether the page goes on rests on it.
        if (this.delegate != null) {
            this.delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        MethodCollector.o(1774);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        MethodCollector.i(1787);
        if (this.delegate != null) {
            this.delegate.onScaleChanged(webView, oldScale, newScale);
        }
        super.onScaleChanged(webView, oldScale, newScale);
        MethodCollector.o(1787);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        MethodCollector.i(1779);
        if (this.delegate != null) {
            // Without a delegate, the base class answers through cancelMsg.
            this.delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
        MethodCollector.o(1779);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        MethodCollector.i(1786);
        if (this.delegate != null) {
            this.delegate.onUnhandledKeyEvent(webView, keyEvent);
        } else {
            super.onUnhandledKeyEvent(webView, keyEvent);
        }
        MethodCollector.o(1786);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        MethodCollector.i(1769);
        // Without a delegate this returns null directly rather than calling super, so the WebView
        // fetches the resource itself.
        if (this.delegate != null) {
            WebResourceResponse shouldInterceptRequest = this.delegate.shouldInterceptRequest(webView, webResourceRequest);
            MethodCollector.o(1769);
            return shouldInterceptRequest;
        }
        MethodCollector.o(1769);
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        MethodCollector.i(1768);
        WebResourceResponse webResourceResponse;
        if (this.delegate != null) {
            webResourceResponse = this.delegate.shouldInterceptRequest(webView, url);
            MethodCollector.o(1768);
            return webResourceResponse;
        }
        // This String overload falls back to super instead of a fixed null.
        webResourceResponse = super.shouldInterceptRequest(webView, url);
        MethodCollector.o(1768);
        return webResourceResponse;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        MethodCollector.i(1785);
        boolean shouldOverrideKeyEvent;
        if (this.delegate != null) {
            // A true from the delegate keeps the key event away from the WebView.
            shouldOverrideKeyEvent = this.delegate.shouldOverrideKeyEvent(webView, keyEvent);
            MethodCollector.o(1785);
            return shouldOverrideKeyEvent;
        }
        shouldOverrideKeyEvent = super.shouldOverrideKeyEvent(webView, keyEvent);
        MethodCollector.o(1785);
        return shouldOverrideKeyEvent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        MethodCollector.i(1771);
        // Without a delegate, false lets the WebView load the URL itself; the String overload
        // below asks super instead.
        if (this.delegate != null) {
            boolean shouldOverrideUrlLoading = this.delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
            MethodCollector.o(1771);
            return shouldOverrideUrlLoading;
        }
        MethodCollector.o(1771);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        MethodCollector.i(1770);
        if (this.delegate != null) {
            boolean shouldOverrideUrlLoading = this.delegate.shouldOverrideUrlLoading(webView, url);
            MethodCollector.o(1770);
            return shouldOverrideUrlLoading;
        }
        boolean defaultResult = super.shouldOverrideUrlLoading(webView, url);
        MethodCollector.o(1770);
        return defaultResult;
    }
}
