/*
 * Declares WebViewClient-style page callbacks on top of AdLpContext, so one object is both the
 * page context and the receiver of navigation, loading, error and request-interception events.
 * AdLpContextManager.getWebClient returns a ChainWebViewClient as this type.
 */
package com.ss.android.adlpwebview.ctx;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewCallbacks extends AdLpContext {
    void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

    void onFormResubmission(WebView view, Message dontResend, Message resend);

    void onLoadResource(WebView view, String url);

    void onPageCommitVisible(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onReceivedClientCertRequest(WebView view, ClientCertRequest request);

    /**
     * Both onReceivedError overloads are declared, as are paired shouldInterceptRequest and
     * shouldOverrideUrlLoading overloads, so callers using either API form reach the same object.
     */
    @Deprecated
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void onReceivedLoginRequest(WebView view, String realm, String account, String args);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * The signature matches WebViewClient.onRenderProcessGone, whose boolean tells the WebView
     * whether the app has handled the lost renderer.
     */
    boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail);

    void onScaleChanged(WebView view, float oldScale, float newScale);

    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);

    @Deprecated
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * Mirrors WebViewClient, where a null response lets the WebView load the resource itself.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    @Deprecated
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * Mirrors WebViewClient, where true keeps the WebView from loading the URL.
     */
    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    void onUnhandledKeyEvent(WebView view, KeyEvent event);

    @Deprecated
    void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg);
}
