/*
 * Holds a video bit rate and an audio sample rate and compares by value; both fields are mutable,
 * so changing one while the object is a hash key breaks lookups.
 */
package com.bytedance.corecamera.camera

class RecorderParams(var videoBps: Int, var audioSampleRate: Int) {

    override fun toString() = "RecorderParams(videoBps=$videoBps, audioSampleRate=$audioSampleRate)"

    override fun hashCode(): Int {
        return 31 * videoBps + audioSampleRate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return (other is RecorderParams)
                && videoBps == other.videoBps
                && audioSampleRate == other.audioSampleRate
    }

}
