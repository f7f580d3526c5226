/*
 * Holds the music and original-audio volumes, the chosen music path and a silent flag, with
 * equality and hashing over all four.
 */
package com.draletro.beauty.audio.operation

class MusicVolumeEntity(
    var musicVolume: Int = 200,
    var originVolume: Int = 200,
    var selectedMusicPath: String = "",
    var silent: Boolean = false
) {

    /**
     * Scales by 100 and truncates, so 0.5 gives 50 and the default of 200 matches a fraction of
     * 2.0.
     */
    fun setMusicVolumeFraction(fraction: Float) {
        musicVolume = (fraction * 100).toInt()
    }

    fun setOriginVolumeFraction(fraction: Float) {
        originVolume = (fraction * 100).toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as MusicVolumeEntity

        if (musicVolume != other.musicVolume) return false
        if (originVolume != other.originVolume) return false
        if (selectedMusicPath != other.selectedMusicPath) return false
        if (silent != other.silent) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal entities hash alike.
     */
    override fun hashCode(): Int {
        var result = musicVolume
        result = 31 * result + originVolume
        result = 31 * result + selectedMusicPath.hashCode()
        result = 31 * result + silent.hashCode()
        return result
    }

    override fun toString(): String {
        return "MusicVolumeEntity(musicVolume=$musicVolume, originVolume=$originVolume, selectedMusicPath=$selectedMusicPath, silent=$silent)"
    }
}
