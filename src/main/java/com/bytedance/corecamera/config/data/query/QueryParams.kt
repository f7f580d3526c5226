/*
 * Formats a provider's pair as key=value, URL-encoding only the value (for example "a b" becomes
 * a%20b), or returns an empty string when the pair is null.
 */
package com.bytedance.corecamera.config.data.query

import android.net.Uri

fun <T> QueryParamProvider<T>.toQueryParam(): String {
    return this.queryPair?.let {
        "${it.first}=${Uri.encode(it.second.toString())}"
    } ?: ""
}
