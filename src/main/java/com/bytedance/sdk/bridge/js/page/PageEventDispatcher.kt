/*
 * Fans WebView page events out to the listeners held by PageListenerRegistry, and does nothing
 * while the registry is disabled.
 */
package com.bytedance.sdk.bridge.js.page

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * 页面事件分发器
 */
object PageEventDispatcher {

    /**
     * 分发 onPageStarted 事件给所有注册的 PageListener。
     */
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!PageListenerRegistry.isEnabled) return
        for (listener in PageListenerRegistry.listeners) {
            listener.onPageStarted(view, url, favicon)
        }
    }

    /**
     * 分发 shouldOverrideUrlLoading 事件给所有注册的 PageListener。
     * @return true 表示有监听器拦截处理了该 URL
     */
    fun dispatchShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!PageListenerRegistry.isEnabled) return false
        var result = false
        for (listener in PageListenerRegistry.listeners) {
            // Once a listener returns true, later listeners are not called. With listeners A
            // returning false, B returning true, and C after them, C is skipped and the result is
            // true.
            if (result || listener.shouldOverrideUrlLoading(view, url)) {
                result = true
            }
        }
        return result
    }
}
