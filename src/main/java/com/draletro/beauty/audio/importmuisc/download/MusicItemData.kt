/*
 * Wraps one Music object under the JSON key music; it defaults to an empty track.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

data class MusicItemData(
        @SerializedName("music")
        val music: Music = Music()
)
