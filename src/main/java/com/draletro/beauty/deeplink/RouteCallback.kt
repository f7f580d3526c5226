/*
 * RouteDispatcher.dispatch notifies this before any launch, whether validation passes or fails.
 */
package com.draletro.beauty.deeplink

interface RouteCallback {
    /** 当，uri匹配时执行 */
    fun onMatched(target: DeepLinkTarget)
    /** 当，uri不匹配时执行 */
    fun onNotMatched(target: DeepLinkTarget?)
}
