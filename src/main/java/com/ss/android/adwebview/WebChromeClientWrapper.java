/*
 * Passes every WebChromeClient callback it overrides to a replaceable delegate, and falls back to
 * the base WebChromeClient behavior when no delegate is set. Callbacks that return a value or
 * carry something to answer, such as a JsResult, a file path callback, a permission request, a
 * quota updater or a result Message, go to the delegate only, so just one side answers them.
 * Notification callbacks such as progress, title, icon and custom-view events go to the delegate
 * first and then to super. The ConsoleMessage variant calls both and combines their answers.
 */
package com.ss.android.adwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Extends WebChromeClient so it can be installed on a WebView in place of the delegate, which then
 * receives the forwarded calls.
 */
public class WebChromeClientWrapper extends WebChromeClient {

    /**
     * Null means no delegate. It is read on each callback, so a swap through setDelegate applies
     * from the next callback on.
     */
    private WebChromeClient delegate;

    public final void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (delegate != null) {
            return delegate.getDefaultVideoPoster();
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (delegate != null) {
            return delegate.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        // Exclusive: while a delegate is set, the base implementation never sees this callback.
        if (delegate != null) {
            delegate.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }
    }

    @Override
    public void onCloseWindow(final android.webkit.WebView window) {
        if (delegate != null) {
            // Delegate first, then super; every notification callback in this class uses this
            // order.
            delegate.onCloseWindow(window);
        }
        super.onCloseWindow(window);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (delegate != null) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The delegate's return value tells the WebView whether the message was handled. super
        // still runs, since it hands the message to the three-argument onConsoleMessage.
        boolean handled = delegate != null && delegate.onConsoleMessage(consoleMessage);
        return super.onConsoleMessage(consoleMessage) || handled;
    }

    @Override
    public boolean onCreateWindow(final android.webkit.WebView view,
                                  final boolean isDialog,
                                  final boolean isUserGesture,
                                  final Message resultMsg) {
        if (delegate != null) {
            // If the delegate returns true it has taken the window request and is expected to send
            // resultMsg with the new WebView; false refuses the new window.
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null) {
            // Only the delegate gets the quotaUpdater, so the quota is updated by one side only.
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota,
                    estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota,
                    estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (delegate != null) {
            delegate.onGeolocationPermissionsHidePrompt();
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions
            .Callback callback) {
        if (delegate != null) {
            // Only the delegate gets the callback, so the origin is allowed or denied once.
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (delegate != null) {
            delegate.onHideCustomView();
        }
        super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView view, String url, String message, final
    JsResult result) {
        if (delegate != null) {
            // Returning true tells the WebView the delegate will confirm or cancel the JsResult;
            // super is skipped so the result is not handled twice.
            return delegate.onJsAlert(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message,
                                    final JsResult result) {
        if (delegate != null) {
            // As in onJsAlert, the delegate alone decides and handles the JsResult.
            return delegate.onJsBeforeUnload(view, url, message, result);
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, final
    JsResult result) {
        if (delegate != null) {
            // As in onJsAlert, the delegate alone decides and handles the JsResult.
            return delegate.onJsConfirm(view, url, message, result);
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String
            defaultValue, final android.webkit.JsPromptResult result) {
        if (delegate != null) {
            // The delegate alone decides and answers the JsPromptResult, with defaultValue passed
            // through unchanged.
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsTimeout() {
        if (delegate != null) {
            // The delegate's return value decides whether the script is interrupted.
            return delegate.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (delegate != null) {
            // The request goes only to the delegate, which must grant or deny it; the base
            // implementation denies it, so calling both would override a grant.
            delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            // The delegate sees each progress value before super does.
            delegate.onProgressChanged(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage
            .QuotaUpdater quotaUpdater) {
        if (delegate != null) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        if (delegate != null) {
            delegate.onReceivedIcon(view, icon);
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean
            precomposed) {
        if (delegate != null) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(android.webkit.WebView view) {
        if (delegate != null) {
            delegate.onRequestFocus(view);
        }
        super.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback
            callback) {
        if (delegate != null) {
            // If the delegate shows the custom view, onHideCustomView forwards the matching exit
            // to it as well.
            delegate.onShowCustomView(view, requestedOrientation, callback);
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegate != null) {
            delegate.onShowCustomView(view, callback);
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]>
            filePathCallback, FileChooserParams fileChooserParams) {
        if (delegate != null) {
            // When the delegate returns true it owns filePathCallback and must invoke it, with
            // null to cancel; false lets the WebView go on without a chooser.
            return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
