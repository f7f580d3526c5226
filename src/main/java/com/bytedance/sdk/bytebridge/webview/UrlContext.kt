/*
 * ResultCallback subclass that reports its private url field as the current URL.
 */
package com.bytedance.sdk.bytebridge.webview

open class UrlContext protected constructor() : ResultCallback(null, null, null, null) {
    private var url: String? = null

    override fun getCurrentUrl(): String? = url
}
