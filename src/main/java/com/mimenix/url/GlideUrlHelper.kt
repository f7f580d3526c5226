/*
 * Wraps http and https URLs in UrlCacheKey and passes every other string through as it is.
 */
package com.mimenix.url

import android.webkit.URLUtil

fun toGlideModel(url: String): Any {
    return if (URLUtil.isNetworkUrl(url)) {
        UrlCacheKey(url)
    } else {
        url
    }
}
