package com.bytedance.sdk.bridge.js.page

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * 页面生命周期监听器接口
 */
interface PageListener {
    /** 页面开始加载 */
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    /** 拦截 URL 加载覆盖。返回 true 表示已处理。 */
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean { return false }
}
