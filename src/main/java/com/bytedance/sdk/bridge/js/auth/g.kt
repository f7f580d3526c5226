package com.bytedance.sdk.bridge.js.auth

/**
 * The JS bridge's page filter (obfuscated name, as its subclasses name it): whether a page url
 * (or the web view's url object) may call the bridge. The base lets every page through.
 */
open class g {
    open fun mr(url: String?): Boolean = true

    open fun ad(webUrl: Any?): Boolean = mr(webUrl as? String)
}
