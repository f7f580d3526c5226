/*
 * Provides a base extension that a host context plugs into its web view. Most hooks match
 * WebViewClient or WebChromeClient callbacks by signature, and the lifecycle hooks are onInit,
 * onResume, onPause and onRelease. By default the callback hooks do nothing, return null or return
 * false, except the request-based overloads, which forward to their string forms. A subclass
 * overrides only the hooks it needs. getHost returns null until setHost runs and again once the
 * weakly held host is collected, so each hook that needs the host checks for null.
 */
package com.ss.android.adlpwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ss.android.adlpwebview.ctx.AdLpContext;

import java.lang.ref.WeakReference;

/**
 * web view 扩展点
 *
 */
public class AdLpExtension {

  /**
   * Held weakly so an extension does not keep its host context alive; null until setHost is first
   * called.
   */
  private WeakReference<AdLpContext> contextRef;

  /**
   * Replaces any earlier reference, so calling again rebinds the extension to the new context.
   */
  public void setHost(final AdLpContext host) {
    contextRef = new WeakReference<>(host);
  }

  public void onInit() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onRelease() {
  }

  /**
   * Asks the host to drop this extension from its handlers; with no host set, or one already
   * collected, nothing happens.
   */
  public void detach() {
    final AdLpContext host = getHost();
    if (host != null) {
      host.removeHandler(this);
    }
  }

  /**
   * Null both before setHost and after the weakly held host has been garbage collected, so callers
   * must check the result.
   */
  protected final AdLpContext getHost() {
    return this.contextRef != null ? this.contextRef.get() : null;
  }

  public void doUpdateVisitedHistory(final WebView view, final String url,
      final boolean isReload) {
  }

  public Bitmap getDefaultVideoPoster() {
    return null;
  }

  /**
   * Prefix plus the canonical class name, e.g. a subclass com.example.MyExt gives
   * "adlp.ext.com.example.MyExt"; getCanonicalName is null for anonymous and local classes, which
   * would give "adlp.ext.null".
   */
  public String getKey() {
    return "adlp.ext." + this.getClass()
        .getCanonicalName();
  }

  public View getVideoLoadingProgressView() {
    return null;
  }

  public void getVisitedHistory(final ValueCallback<String[]> callback) {

  }

  /**
   * Takes the console text, line and source as separate values; the default false leaves the
   * message unhandled.
   */
  public boolean handleConsoleMessage(final String message, final int lineNumber,
      final String sourceId) {
    return false;
  }

  public void onCloseWindow(final WebView window) {

  }

  /**
   * False matches WebChromeClient's default of not handling the message.
   */
  public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
    return false;
  }

  /**
   * False declines to open a new window, as WebChromeClient does by default.
   */
  public boolean onCreateWindow(final WebView view, final boolean isDialog,
      final boolean isUserGesture, final Message resultMsg) {
    return false;
  }

  public void onExceededDatabaseQuota(final String url, final String databaseIdentifier,
      final long quota, final long estimatedDatabaseSize,
      final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
  }

  public void onFormResubmission(final WebView view, final Message dontResend,
      final Message resend) {
  }

  public void onGeolocationPermissionsHidePrompt() {
  }

  public void onGeolocationPermissionsShowPrompt(final String origin,
      final GeolocationPermissions.Callback callback) {
  }

  public void onHideCustomView() {
  }

  /**
   * For this and the other JS dialog hooks, false lets the WebView show its own dialog, as
   * WebChromeClient does by default.
   */
  public boolean onJsAlert(final WebView view, final String url, final String message,
      final JsResult result) {
    return false;
  }

  public boolean onJsBeforeUnload(final WebView view, final String url, final String message,
      final JsResult result) {
    return false;
  }

  public boolean onJsConfirm(final WebView view, final String url, final String message,
      final JsResult result) {
    return false;
  }

  public boolean onJsPrompt(final WebView view, final String url, final String message,
      final String defaultValue, final JsPromptResult result) {
    return false;
  }

  public boolean onJsTimeout() {
    return false;
  }

  public void onLoadResource(final WebView view, final String url) {
  }

  public void onPageCommitVisible(final WebView view, final String url) {
  }

  public void onPageFinished(final WebView view, final String url) {
  }

  public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
  }

  public void onPermissionRequest(final PermissionRequest request) {
  }

  public void onPermissionRequestCanceled(final PermissionRequest request) {
  }

  public void onProgressChanged(final WebView view, final int newProgress) {
  }

  public void onReachedMaxAppCacheSize(final long requiredStorage, final long quota,
      final WebStorage.QuotaUpdater quotaUpdater) {
  }

  public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest request) {
  }

  public void onReceivedError(final WebView view, final int errorCode, final String description,
      final String failingUrl) {
  }

  public void onReceivedError(final WebView view, final WebResourceRequest request,
      final WebResourceError error) {
  }

  public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
      final String host, final String realm) {
  }

  public void onReceivedHttpError(final WebView view, final WebResourceRequest request,
      final WebResourceResponse errorResponse) {
  }

  public void onReceivedIcon(final WebView view, final Bitmap icon) {
  }

  public void onReceivedLoginRequest(final WebView view, final String realm, final String account,
      final String args) {
  }

  public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
      final SslError error) {
  }

  public void onReceivedTitle(final WebView view, final String title) {
  }

  public void onReceivedTouchIconUrl(final WebView view, final String url,
      final boolean precomposed) {
  }

  /**
   * False matches the WebViewClient default, under which the app process is killed along with the
   * render process.
   */
  public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
    return false;
  }

  public void onRequestFocus(final WebView view) {
  }

  public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
  }

  public void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
  }

  public void onShowCustomView(final View view, final int requestedOrientation,
      final WebChromeClient.CustomViewCallback callback) {
  }

  /**
   * False reports that no chooser is shown here, so filePathCallback is not invoked by this
   * default.
   */
  public boolean onShowFileChooser(final WebView webView,
      final ValueCallback<Uri[]> filePathCallback,
      final WebChromeClient.FileChooserParams fileChooserParams) {
    return false;
  }

  public void onTooManyRedirects(final WebView view, final Message cancelMsg,
      final Message continueMsg) {
  }

  public void onUnhandledKeyEvent(final WebView view, final KeyEvent event) {
  }

  /**
   * Forwards only the request URL to the string overload, so a subclass overriding just the older
   * form still intercepts; method and headers are dropped.
   */
  public WebResourceResponse shouldInterceptRequest(final WebView view,
      final WebResourceRequest request) {
    return shouldInterceptRequest(view, request.getUrl()
        .toString());
  }

  @Deprecated
  public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
    // Null lets the WebView fetch the resource itself.
    return null;
  }

  public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
    return false;
  }

  public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
    // Same forwarding as shouldInterceptRequest: only the URL reaches the string overload.
    return shouldOverrideUrlLoading(view, request.getUrl()
        .toString());
  }

  @Deprecated
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    // False lets the WebView load the URL itself.
    return false;
  }
}
