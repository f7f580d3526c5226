/*
 * Declares the WebChromeClient-style callbacks that AdLpChromeChain implements by forwarding each
 * one to its extensions. The parameters mirror the android.webkit WebChromeClient methods of the
 * same names.
 */
package com.ss.android.adlpwebview.ctx;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * In AdLpChromeChain, void methods reach every extension in turn. Methods returning boolean stop
 * at the first extension that answers true, and methods returning a View or Bitmap stop at the
 * first non-null value.
 */
public interface AdLpChromeClient {
    void onCloseWindow(WebView window);

    boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    @Deprecated
    void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater);

    void onGeolocationPermissionsHidePrompt();

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onHideCustomView();

    /**
     * The JsResult is handed through unchanged, and the chain itself never confirms or cancels it.
     */
    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    void onPermissionRequest(PermissionRequest request);

    void onPermissionRequestCanceled(PermissionRequest request);

    void onProgressChanged(WebView view, int newProgress);

    @Deprecated
    void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater);

    void onReceivedIcon(WebView view, Bitmap icon);

    void onReceivedTitle(WebView view, String title);

    void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed);

    void onRequestFocus(WebView view);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * In AdLpChromeChain, null means that no extension supplied a poster.
     */
    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    /**
     * Returns nothing, so extensions answer, if at all, through the callback.
     */
    void getVisitedHistory(ValueCallback<String[]> callback);

    /**
     * Deprecated overloads are kept alongside their replacements so that both get forwarded: this
     * one beside onConsoleMessage, and the orientation variant of onShowCustomView beside the
     * two-argument form.
     */
    @Deprecated
    boolean handleConsoleMessage(String sourceId, int lineNumber, String msg);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    @Deprecated
    boolean onJsTimeout();

    @Deprecated
    void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);
}
