package com.lorsavia.lite.consumer.lynx.callback

/**
 * The callback a Lynx page leaves when it opens a web page: told "success" or "fail" once the web
 * page has loaded, then cleared by the web page.
 */
object OpenWebViewCallbackHolder {

    var openCallback: ((String) -> Unit)? = null
}
