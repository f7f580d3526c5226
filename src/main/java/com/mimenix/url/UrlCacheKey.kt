package com.mimenix.url

import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl

internal class UrlCacheKey(private val url: String) : GlideUrl(url) {
    // Only the URL path is used as the cache key; the full URL when there is no path.
    override fun getCacheKey(): String {
        val path = Uri.parse(url).path
        return if (path.isNullOrEmpty()) url else path
    }
}
