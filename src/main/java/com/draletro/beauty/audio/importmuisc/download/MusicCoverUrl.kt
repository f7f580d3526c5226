/*
 * Holds a track's cover image URLs at four sizes, as Gson parses them; each defaults to an empty
 * string.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

data class MusicCoverUrl(
        @SerializedName("hd")
        val hd: String = "",
        @SerializedName("large")
        val large: String = "",
        @SerializedName("medium")
        val medium: String = "",
        @SerializedName("thumb")
        val thumb: String = ""
)
