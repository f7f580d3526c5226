package com.bytedance.sdk.bytebridge.url

import android.webkit.WebView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.bytebridge.base.runtime.BridgeRuntime
import com.bytedance.sdk.bytebridge.webview.IWebView

object UrlResolver {

    /**
     * Prefers the WebView's URL and falls back to the host's URL when the WebView is null or has
     * no URL.
     */
    fun resolveUrl(webview: WebView?, webViewHost: IWebView?): String? {
        MethodCollector.i(5798)
        if (BridgeRuntime.isMainThread) {
            val url = webview?.url
            val result = if (url != null) url else webViewHost?.getUrl()
            MethodCollector.o(5798)
            return result
        }
        // 非主线程时到主线程读取URL，最多等待3秒
        val lock = java.lang.Object()
        var url: String? = null
        var done = false
        // Posted at the front of the queue so the read runs before other pending main-thread work.
        BridgeRuntime.frontHandler.postAtFrontOfQueue{
            MethodCollector.i(5797)
            url = webview?.getUrl() ?: webViewHost?.getUrl()
            // Notifies under the same lock the caller waits on.
            synchronized(lock) {
                done = true
                lock.notify()
            }
            MethodCollector.o(5797)
        }
        synchronized(lock) {
            // Returns null if the main thread has not answered within 3 seconds; if the read has
            // already finished before this point, the caller does not wait.
            if (!done) lock.wait(3000)
        }
        MethodCollector.o(5798)
        return url
    }
}
