/*
 * Holds mutable settings for one music track, including path, volume, playback range, source,
 * duration, fade lengths and a follow-layers flag.
 */
package com.lemon.faceu.common.creatorstyle

/**
 *Data of Music
 **/
class CreatorMusicInfo {
        var path = ""
                set(value) {
                        field = value
                }
        var volume: Float = 1f

        /**
         * rangeStart, rangeEnd and sourceFrom default to -1, not 0.
         */
        var rangeStart:Int = -1

        var rangeEnd:Int = -1

        var sourceFrom:Int = -1

        var duration:Long = 0

        var fadeInDuration:Int = 0
        var fadeOutDuration: Int = 0
        var hasFollowMusicLayers: Boolean = false
}
