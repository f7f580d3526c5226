/*
 * Forwards each WebChromeClient callback to an optional AdLpChromeClient delegate and then to the
 * inherited WebChromeClientWrapper behaviour, calling ResourceCleaner.cleanup() at the end of
 * every override. setDelegate may replace the delegate at any time, and with null every callback
 * runs only the inherited behaviour. Callbacks that return nothing reach the delegate, when set,
 * and then super. Boolean callbacks call super only when there is no delegate or it returned
 * false, and they return true if either side returned true. The two getters fall back to super
 * only when the delegate yields null.
 */
package com.ss.android.adlpwebview.web

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import com.ss.android.adlpwebview.ctx.AdLpChromeClient
import com.ss.android.adlpwebview.ctx.ResourceCleaner
import com.ss.android.adwebview.WebChromeClientWrapper

class DelegatingWebChromeClient : WebChromeClientWrapper() {

    /**
     * Each override reads this into a local val once, so the null check and the call use the same
     * reference even if setDelegate runs in between. The local val also lets Kotlin smart-cast
     * what would otherwise be a mutable nullable property.
     */
    private var adLpChromeClient: AdLpChromeClient? = null

    /**
     * No check or copy is made: the next callback uses whatever was set last, and passing null
     * detaches the current delegate.
     */
    fun setDelegate(delegate: AdLpChromeClient?) {
        this.adLpChromeClient = delegate
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        var ret: Bitmap? = null
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.getDefaultVideoPoster()
        // A non-null poster from the delegate wins. Super is asked only when there is no delegate
        // or it returned null; for example, a delegate returning null makes super's bitmap the
        // result.
        if (ret == null) ret = super.getDefaultVideoPoster()
        ResourceCleaner.cleanup()
        return ret
    }

    override fun getVideoLoadingProgressView(): View? {
        var ret: View? = null
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.getVideoLoadingProgressView()
        // Same null fallback as the poster: the delegate's view if it is non-null, otherwise the
        // inherited one.
        if (ret == null) ret = super.getVideoLoadingProgressView()
        ResourceCleaner.cleanup()
        return ret
    }

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.getVisitedHistory(callback)
        }
        // Super is called whether or not a delegate exists, and both receive the same callback
        // object.
        super.getVisitedHistory(callback)
        ResourceCleaner.cleanup()
    }

    override fun onCloseWindow(view: WebView?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onCloseWindow(view)
        }
        super.onCloseWindow(view)
        ResourceCleaner.cleanup()
    }

    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            // This three-argument form reaches the delegate through handleConsoleMessage, not
            // through a method of the same name.
            dlgt.handleConsoleMessage(message, lineNumber, sourceID)
        }
        super.onConsoleMessage(message, lineNumber, sourceID)
        ResourceCleaner.cleanup()
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onConsoleMessage(consoleMessage)
        // Short-circuit: if the delegate returned true, super.onConsoleMessage is not called at
        // all. With no delegate or a false result, super's answer is returned; for example,
        // delegate false and super true gives true.
        ret = ret || super.onConsoleMessage(consoleMessage)
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onCreateWindow(view, isDialog, userGesture, resultMsg)
        // A delegate that returns true keeps super from seeing resultMsg. A false result, or no
        // delegate, lets super answer the window request.
        ret = ret || super.onCreateWindow(view, isDialog, userGesture, resultMsg)
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onExceededDatabaseQuota(
                url,
                databaseIdentifier,
                quota,
                estimatedDatabaseSize,
                totalQuota,
                quotaUpdater
            )
        }
        // Runs even after the delegate, so both sides receive the same quotaUpdater, the delegate
        // first.
        super.onExceededDatabaseQuota(
            url,
            databaseIdentifier,
            quota,
            estimatedDatabaseSize,
            totalQuota,
            quotaUpdater
        )
        ResourceCleaner.cleanup()
    }

    override fun onGeolocationPermissionsHidePrompt() {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onGeolocationPermissionsHidePrompt()
        }
        super.onGeolocationPermissionsHidePrompt()
        ResourceCleaner.cleanup()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onGeolocationPermissionsShowPrompt(origin, callback)
        }
        // The same callback goes to the delegate and then to super, and nothing the delegate does
        // stops the inherited call.
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        ResourceCleaner.cleanup()
    }

    override fun onHideCustomView() {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onHideCustomView()
        }
        // Delegate first, then super, so inherited handling of the custom view's teardown always
        // runs after the delegate's.
        super.onHideCustomView()
        ResourceCleaner.cleanup()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onJsAlert(view, url, message, result)
        // Per the WebChromeClient contract, true means the dialog was handled. Super is consulted
        // only when the delegate did not claim the alert, and its answer is returned.
        ret = ret || super.onJsAlert(view, url, message, result)
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onJsBeforeUnload(view, url, message, result)
        // Same rule as onJsAlert: a delegate's true result is returned without calling super.
        ret = ret || super.onJsBeforeUnload(view, url, message, result)
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onJsConfirm(view, url, message, result)
        // Same short-circuit as the alert: result reaches super only when the delegate declines or
        // is absent.
        ret = ret || super.onJsConfirm(view, url, message, result)
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onJsPrompt(view, url, message, defaultValue, result)
        // A delegate returning true keeps super from receiving result or defaultValue; otherwise
        // super decides the returned value.
        ret = ret || super.onJsPrompt(view, url, message, defaultValue, result)
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onJsTimeout(): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onJsTimeout()
        // The delegate's true result skips super's timeout handling; false or no delegate leaves
        // the decision to super.
        ret = ret || super.onJsTimeout()
        ResourceCleaner.cleanup()
        return ret
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onPermissionRequest(request)
        }
        // Called even after a delegate has seen the same PermissionRequest, so both sides get it
        // in turn.
        super.onPermissionRequest(request)
        ResourceCleaner.cleanup()
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onPermissionRequestCanceled(request)
        }
        super.onPermissionRequestCanceled(request)
        ResourceCleaner.cleanup()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            // The delegate sees each progress value before super does; no value is filtered or
            // altered on the way.
            dlgt.onProgressChanged(view, newProgress)
        }
        super.onProgressChanged(view, newProgress)
        ResourceCleaner.cleanup()
    }

    override fun onReachedMaxAppCacheSize(
        requiredStorage: Long,
        quota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
        }
        // Both sides receive the same requiredStorage, quota and quotaUpdater, the delegate first.
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
        ResourceCleaner.cleanup()
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onReceivedIcon(view, icon)
        }
        super.onReceivedIcon(view, icon)
        ResourceCleaner.cleanup()
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onReceivedTitle(view, title)
        }
        // The title reaches the delegate and then super unchanged, including a null title.
        super.onReceivedTitle(view, title)
        ResourceCleaner.cleanup()
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onReceivedTouchIconUrl(view, url, precomposed)
        }
        super.onReceivedTouchIconUrl(view, url, precomposed)
        ResourceCleaner.cleanup()
    }

    override fun onRequestFocus(view: WebView?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onRequestFocus(view)
        }
        super.onRequestFocus(view)
        ResourceCleaner.cleanup()
    }

    override fun onShowCustomView(
        view: View?,
        requestedOrientation: Int,
        callback: WebChromeClient.CustomViewCallback?
    ) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            // Each onShowCustomView overload forwards to the delegate's matching overload, so the
            // orientation argument is kept only on this path.
            dlgt.onShowCustomView(view, requestedOrientation, callback)
        }
        super.onShowCustomView(view, requestedOrientation, callback)
        ResourceCleaner.cleanup()
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        val dlgt = adLpChromeClient
        if (dlgt != null) {
            dlgt.onShowCustomView(view, callback)
        }
        super.onShowCustomView(view, callback)
        ResourceCleaner.cleanup()
    }

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        var ret = false
        val dlgt = adLpChromeClient
        if (dlgt != null) ret = dlgt.onShowFileChooser(view, filePathCallback, fileChooserParams)
        // Per the WebChromeClient contract, returning true means the caller takes on
        // filePathCallback. A delegate that returns true keeps super from being called; otherwise
        // super's answer is returned.
        ret = ret || super.onShowFileChooser(view, filePathCallback, fileChooserParams)
        ResourceCleaner.cleanup()
        return ret
    }
}
