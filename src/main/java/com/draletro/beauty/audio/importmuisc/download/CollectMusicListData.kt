/*
 * Gson-mapped page of collected music: a more-pages flag, the next page's cursor, and that page's
 * tracks.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

data class CollectMusicListData(
    @SerializedName("has_more")
    val hasMore : Boolean = false,
    @SerializedName("next_cursor")
    val nextCursor : Int = 0,
    @SerializedName("music_list")
    val musicList : List<Music> = emptyList()
)
