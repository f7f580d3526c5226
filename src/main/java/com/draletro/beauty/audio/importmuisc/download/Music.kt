/*
 * Describes one track as Gson parses it from JSON. Every field has a default (an empty string,
 * zero, or an empty cover set), so Kotlin also generates a no-argument constructor.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

data class Music(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("author")
        val author: String = "",
        @SerializedName("album")
        val album: String = "",
        @SerializedName("duration")
        val duration: Int = 0,
        @SerializedName("cover_url")
        val coverUrl: MusicCoverUrl = MusicCoverUrl(),
        @SerializedName("play_url")
        val playUrl: String = ""
)
