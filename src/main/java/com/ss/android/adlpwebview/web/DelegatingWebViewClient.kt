/*
 * Adapts WebView client callbacks so each one goes first to an optional WebViewCallbacks listener
 * and then to the BaseWebViewClient behavior. The two URL-override and two request-interception
 * callbacks also notify optional WebViewHooks before and after the decision. Every callback is
 * wrapped in a MethodCollector.i/o pair with a per-method number and runs
 * ResourceCleaner.cleanup() after its own work. Boolean callbacks combine the listener and base
 * answers with a short-circuit OR. Interception takes the listener's response when it is non-null.
 */
package com.ss.android.adlpwebview.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.adlpwebview.ctx.ResourceCleaner
import com.ss.android.adlpwebview.ctx.WebViewCallbacks
import com.ss.android.adlpwebview.util.UrlHelper
import com.ss.android.adwebview.BaseWebViewClient

/**
 * WebViewClient that forwards each callback to an optional listener and reports
 * URL loading and request interception to optional hooks.
 */
open class DelegatingWebViewClient : BaseWebViewClient() {
    
    /**
     * Shared by all callbacks. While null, every callback runs only the base-class behavior.
     */
    private var listener: WebViewCallbacks? = null
    /**
     * Consulted only through safe calls, so while it is null no hook fires and the decisions are
     * unaffected.
     */
    private var interceptor: WebViewHooks? = null
    
    /**
     * Takes effect from the next callback onward. Passing null detaches the listener.
     */
    fun setListener(listener: WebViewCallbacks?) {
        this.listener = listener
    }
    
    /**
     * The result is true when the listener or the base class claims the URL, or when
     * UrlHelper.isHttpUrl rejects it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Trace entry marker. The matching MethodCollector.o with the same number runs just before
        // the return.
        MethodCollector.i(1530)
        interceptor?.onBeforeOverrideUrl(view, url)
        // Elvis binds tighter than ||, so this reads as (listener ?: false) || super. A listener
        // returning true skips the base call entirely. A null listener or a false answer falls
        // through to the base class.
        val result = listener?.shouldOverrideUrlLoading(view, url) ?: false || 
                     super.shouldOverrideUrlLoading(view, url)
        // The hook receives the combined listener/base answer, not the final value that also
        // includes the scheme check below.
        interceptor?.onUrlOverride(view, url, result)
        // Runs after both the listener and the base class on every callback in this class, before
        // the trace exit.
        ResourceCleaner.cleanup()
        // non-HTTP URLs are never loaded by the WebView itself
        val shouldOverride = result || !UrlHelper.isHttpUrl(url)
        MethodCollector.o(1530)
        return shouldOverride
    }
    
    /**
     * Same flow as the String overload, but the scheme check uses the request's URL converted to a
     * string.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        MethodCollector.i(1531)
        interceptor?.onBeforeOverrideRequest(view, request)
        val result = listener?.shouldOverrideUrlLoading(view, request) ?: false || 
                     super.shouldOverrideUrlLoading(view, request)
        interceptor?.onRequestOverride(view, request, result)
        ResourceCleaner.cleanup()
        // Example: the listener and base both return false, and isHttpUrl returns false for the
        // request URL. The result is then true, so the WebView does not load it.
        val shouldOverride = result || !UrlHelper.isHttpUrl(request.url.toString())
        MethodCollector.o(1531)
        return shouldOverride
    }
    
    /**
     * The listener's response wins whenever it is non-null. Otherwise the base class supplies the
     * response, which may also be null.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        MethodCollector.i(1533)
        interceptor?.onBeforeInterceptUrl(view, url)
        // Example: a listener that returns null for a URL still lets the base class answer. Only a
        // non-null listener response bypasses super.
        val result = listener?.shouldInterceptRequest(view, url) ?: super.shouldInterceptRequest(view, url)
        // The hook sees the final response, including a null one, after the choice between
        // listener and base class.
        interceptor?.onUrlIntercepted(view, url, result)
        ResourceCleaner.cleanup()
        MethodCollector.o(1533)
        return result
    }
    
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        MethodCollector.i(1534)
        interceptor?.onBeforeRequest(view, request)
        val result = listener?.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
        interceptor?.onRequestIntercepted(view, request, result)
        ResourceCleaner.cleanup()
        MethodCollector.o(1534)
        return result
    }
    
    /**
     * Notification-only callbacks like this one call the listener first and then always call the
     * base class. Neither can stop the other.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        MethodCollector.i(1535)
        listener?.doUpdateVisitedHistory(view, url, isReload)
        super.doUpdateVisitedHistory(view, url, isReload)
        ResourceCleaner.cleanup()
        MethodCollector.o(1535)
    }
    
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        MethodCollector.i(1544)
        listener?.onFormResubmission(view, dontResend, resend)
        super.onFormResubmission(view, dontResend, resend)
        ResourceCleaner.cleanup()
        MethodCollector.o(1544)
    }
    
    /**
     * Unlike the other notifications, the listener and the base class are exclusive here: super
     * runs only when no listener is set.
     */
    override fun onLoadResource(view: WebView, url: String) {
        MethodCollector.i(1532)
        if (listener != null) {
            listener!!.onLoadResource(view, url)
        } else {
            super.onLoadResource(view, url)
        }
        ResourceCleaner.cleanup()
        MethodCollector.o(1532)
    }
    
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        MethodCollector.i(1540)
        listener?.onPageCommitVisible(view, url)
        super.onPageCommitVisible(view, url)
        ResourceCleaner.cleanup()
        MethodCollector.o(1540)
    }
    
    override fun onPageFinished(view: WebView?, url: String?) {
        MethodCollector.i(1538)
        listener?.onPageFinished(view, url)
        super.onPageFinished(view, url)
        ResourceCleaner.cleanup()
        MethodCollector.o(1538)
    }
    
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        MethodCollector.i(1537)
        listener?.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
        ResourceCleaner.cleanup()
        MethodCollector.o(1537)
    }
    
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        MethodCollector.i(1545)
        listener?.onReceivedClientCertRequest(view, request)
        super.onReceivedClientCertRequest(view, request)
        ResourceCleaner.cleanup()
        MethodCollector.o(1545)
    }
    
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        MethodCollector.i(1539)
        listener?.onReceivedError(view, errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
        ResourceCleaner.cleanup()
        MethodCollector.o(1539)
    }
    
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        MethodCollector.i(1542)
        listener?.onReceivedError(view, request, error)
        super.onReceivedError(view, request, error)
        ResourceCleaner.cleanup()
        MethodCollector.o(1542)
    }
    
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        MethodCollector.i(1546)
        listener?.onReceivedHttpAuthRequest(view, handler, host, realm)
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
        ResourceCleaner.cleanup()
        MethodCollector.o(1546)
    }
    
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        MethodCollector.i(1543)
        listener?.onReceivedHttpError(view, request, errorResponse)
        super.onReceivedHttpError(view, request, errorResponse)
        ResourceCleaner.cleanup()
        MethodCollector.o(1543)
    }
    
    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        MethodCollector.i(1550)
        listener?.onReceivedLoginRequest(view, realm, account, args)
        super.onReceivedLoginRequest(view, realm, account, args)
        ResourceCleaner.cleanup()
        MethodCollector.o(1550)
    }
    
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        MethodCollector.i(1536)
        listener?.onReceivedSslError(view, handler, error)
        super.onReceivedSslError(view, handler, error)
        ResourceCleaner.cleanup()
        MethodCollector.o(1536)
    }
    
    /**
     * Returns true if the listener reports the render-process loss as handled. Otherwise the base
     * class decides.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        MethodCollector.i(1551)
        // Same short-circuit OR as the override methods: a true from the listener means the base
        // class is never called.
        val handled = listener?.onRenderProcessGone(view, detail) ?: false || 
               super.onRenderProcessGone(view, detail)
        ResourceCleaner.cleanup()
        MethodCollector.o(1551)
        return handled
    }
    
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        MethodCollector.i(1549)
        listener?.onScaleChanged(view, oldScale, newScale)
        super.onScaleChanged(view, oldScale, newScale)
        ResourceCleaner.cleanup()
        MethodCollector.o(1549)
    }
    
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        MethodCollector.i(1541)
        listener?.onTooManyRedirects(view, cancelMsg, continueMsg)
        super.onTooManyRedirects(view, cancelMsg, continueMsg)
        ResourceCleaner.cleanup()
        MethodCollector.o(1541)
    }
    
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        MethodCollector.i(1548)
        listener?.onUnhandledKeyEvent(view, event)
        super.onUnhandledKeyEvent(view, event)
        ResourceCleaner.cleanup()
        MethodCollector.o(1548)
    }
    
    /**
     * A true from the listener short-circuits the base class. The combined value tells the WebView
     * whether to skip its own key handling.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        MethodCollector.i(1547)
        val handled = listener?.shouldOverrideKeyEvent(view, event) ?: false || 
               super.shouldOverrideKeyEvent(view, event)
        ResourceCleaner.cleanup()
        MethodCollector.o(1547)
        return handled
    }
    
    /**
     * Interface for capturing URL loading and request interception events
     */
    interface WebViewHooks {
        /**
         * The methods form before/after pairs around the two override and the two intercept
         * callbacks. Each after-hook receives the decision or response that was reached.
         */
        fun onBeforeOverrideUrl(view: WebView?, url: String?)
        fun onUrlOverride(view: WebView?, url: String?, overridden: Boolean)
        fun onBeforeOverrideRequest(view: WebView?, request: WebResourceRequest?)
        fun onRequestOverride(view: WebView?, request: WebResourceRequest?, overridden: Boolean)
        fun onUrlIntercepted(view: WebView?, url: String?, response: WebResourceResponse?)
        fun onBeforeInterceptUrl(view: WebView?, url: String?)
        fun onBeforeRequest(view: WebView?, request: WebResourceRequest?)
        fun onRequestIntercepted(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?)
    }
}
