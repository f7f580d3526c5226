package com.bytedance.bdturing.device

import java.net.URLEncoder

/**
 * Query parameters of the verification page's url: each one is appended as key=value, url-encoded;
 * a null value is left out.
 */
object UrlParams {
    @JvmStatic
    fun append(builder: StringBuilder, key: String, value: Any?) {
        if (value == null) return
        val last = if (builder.isEmpty()) '?' else builder[builder.length - 1]
        if (last != '?' && last != '&') {
            builder.append(if (builder.contains('?')) '&' else '?')
        }
        builder.append(URLEncoder.encode(key, "UTF-8"))
            .append('=')
            .append(URLEncoder.encode(value.toString(), "UTF-8"))
    }
}
