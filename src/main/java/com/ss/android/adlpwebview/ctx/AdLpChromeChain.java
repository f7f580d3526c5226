/*
 * Sends each WebChromeClient-style callback to the extensions returned by getHandlers(null), in
 * list order, and times each extension's share. Callbacks that return boolean stop at the first
 * extension that returns true, and return false otherwise. getDefaultVideoPoster and
 * getVideoLoadingProgressView return the first non-null result, or null. Void callbacks reach
 * every extension. Timing is chained through ResourceCleaner's per-thread state: each method
 * starts from getStartTime, and recordElapsed stores one interval per extension key and hands back
 * its end time as the next start. An extension that throws ends the loop, and its interval is
 * never recorded.
 */
package com.ss.android.adlpwebview.ctx;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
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

import com.ss.android.adlpwebview.AdLpExtension;

/**
 * getHandlers is inherited from AdLpContextWrapper, which is built on the context passed to this
 * constructor.
 */
public class AdLpChromeChain extends AdLpContextWrapper implements AdLpChromeClient {
    public AdLpChromeChain(AdLpContext impl) {
        super(impl);
    }

    /**
     * Closes one timing interval: it stores now minus start under the extension's key and returns
     * now, so the caller's next interval begins where this one ended. Example: start is 1000 ms
     * and the first extension finishes at 1030 ms, so 30 is stored and 1030 is returned; the
     * second finishes at 1045, so 15 is stored. A later extension with the same key overwrites the
     * earlier value.
     */
    private static long recordElapsed(AdLpExtension ext, long start) {
        long now = SystemClock.elapsedRealtime();
        ResourceCleaner.recordTime(ext.getKey(), now - start);
        return now;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // The first interval runs from the thread's trace start, not from entry into this method.
        // getStartTime returns the time the thread's TraceState was created, and only
        // ResourceCleaner.cleanup resets that time.
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            Bitmap result = ext.getDefaultVideoPoster();
            // The interval is recorded before the null check, so an extension that answers still
            // has its time stored before the method returns.
            start = recordElapsed(ext, start);
            // The first non-null poster wins, and later extensions are neither called nor timed.
            if (result != null) {
                return result;
            }
        }
        // Reached when no extension supplies a poster, including when the handler list is empty.
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            View result = ext.getVideoLoadingProgressView();
            start = recordElapsed(ext, start);
            // Follows the same first-non-null rule as getDefaultVideoPoster, and returns null when
            // no extension supplies a view.
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            // Unlike the other callbacks, the interval is recorded before the call. The time
            // stored under an extension's key therefore ends as its own call begins, and it covers
            // the previous extension's getVisitedHistory call, or the time since trace start for
            // the first extension. Every extension receives the same callback object.
            start = recordElapsed(ext, start);
            ext.getVisitedHistory(callback);
        }
    }

    @Override
    @Deprecated
    public boolean handleConsoleMessage(String sourceId, int lineNumber, String msg) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean result = ext.handleConsoleMessage(sourceId, lineNumber, msg);
            start = recordElapsed(ext, start);
            // A true result ends dispatch: later extensions are neither called nor timed.
            if (result) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCloseWindow(WebView window) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            // Every extension is notified in list order, and none can stop the others from being
            // called.
            ext.onCloseWindow(window);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean result = ext.onConsoleMessage(consoleMessage);
            start = recordElapsed(ext, start);
            if (result) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean result = ext.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            start = recordElapsed(ext, start);
            // The first extension returning true ends dispatch with true. False reaches the caller
            // only when every extension returns false, or when the list is empty.
            if (result) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUseQuota, WebStorage.QuotaUpdater quotaUpdater) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            AdLpExtension client = ext;
            // Each extension in turn receives the same quotaUpdater.
            client.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUseQuota, quotaUpdater);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onGeolocationPermissionsHidePrompt();
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onGeolocationPermissionsShowPrompt(origin, callback);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onHideCustomView() {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onHideCustomView();
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean handled = ext.onJsAlert(view, url, message, result);
            start = recordElapsed(ext, start);
            // The same JsResult is passed unchanged to each extension until one returns true. If
            // all return false, the chain returns false and has not touched result itself.
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean handled = ext.onJsBeforeUnload(view, url, message, result);
            start = recordElapsed(ext, start);
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean handled = ext.onJsConfirm(view, url, message, result);
            start = recordElapsed(ext, start);
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            AdLpExtension client = ext;
            boolean handled = client.onJsPrompt(view, url, message, defaultValue, result);
            start = recordElapsed(ext, start);
            // Follows the same first-true rule as onJsAlert, and this method never answers the
            // JsPromptResult itself.
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onJsTimeout() {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean handled = ext.onJsTimeout();
            start = recordElapsed(ext, start);
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            // Every extension sees the same PermissionRequest, and the chain itself neither grants
            // nor denies it.
            ext.onPermissionRequest(request);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onPermissionRequestCanceled(request);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            // Each extension is called with the same progress value, so every extension observes
            // each update.
            ext.onProgressChanged(view, newProgress);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            AdLpExtension client = ext;
            client.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onReceivedIcon(view, icon);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onReceivedTitle(view, title);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onReceivedTouchIconUrl(view, url, precomposed);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onRequestFocus(view);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            // The orientation overload goes to the extensions' matching overload, not to the
            // two-argument one.
            ext.onShowCustomView(view, requestedOrientation, callback);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            ext.onShowCustomView(view, callback);
            start = recordElapsed(ext, start);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        long start = ResourceCleaner.getStartTime();
        for (AdLpExtension ext : getHandlers(null)) {
            boolean result = ext.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            start = recordElapsed(ext, start);
            // The first extension returning true ends dispatch with true, and filePathCallback is
            // passed to each extension tried before it.
            if (result) {
                return true;
            }
        }
        return false;
    }
}
