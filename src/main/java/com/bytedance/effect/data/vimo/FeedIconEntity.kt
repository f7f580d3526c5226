/*
 * Carries one feed icon's image addresses and size as Gson parses them from JSON, with one field
 * for each key named in its annotation.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent key leaves its string field null and width or height
 * 0.
 */
data class FeedIconEntity(
        @SerializedName("uri")
        var uri: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("width")
        var width: Int = 0,
        @SerializedName("height")
        var height: Int = 0,
        @SerializedName("url_small")
        var urlSmall: String? = null,
        @SerializedName("url_medium")
        var urlMedium: String? = null,
        @SerializedName("url_large")
        var urlLarge: String? = null,
        @SerializedName("url_compress")
        var urlCompress: String? = null)
