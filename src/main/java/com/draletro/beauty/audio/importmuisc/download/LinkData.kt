/*
 * Holds the audio URL, video URL and name that Gson parses from a link response's payload. Outside
 * code can read these fields but not assign them.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

class LinkData {
    @SerializedName("audio_url")
    var audioUrl: String? = null
        private set

    @SerializedName("video_url")
    var videoUrl: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is LinkData && this.audioUrl == other.audioUrl
                    && this.videoUrl == other.videoUrl
                    && this.name == other.name
        }
    }

    override fun hashCode(): Int {
        // Fields are folded with the usual multiply-by-31 step, and a null field adds 0; for
        // example, all-null data gives ((0*31)+0)*31+0 = 0.
        var result: Int = audioUrl.hashCode()

        result = result * 31 + videoUrl.hashCode()

        result = result * 31 + name.hashCode()

        return result
    }

    override fun toString(): String {
        return "LinkData(audioUrl=" + this.audioUrl + ", videoUrl=" + this.videoUrl + ", name=" + this.name + ")"
    }
}
