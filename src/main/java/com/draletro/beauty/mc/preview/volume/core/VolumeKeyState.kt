package com.draletro.beauty.mc.preview.volume.core

/**
 * Whether the camera pages leave the volume keys to the system (they then change the volume
 * instead of taking a picture). A page that must not be shot from, such as a publish flow, sets
 * it while it is shown.
 */
object VolumeKeyState {
    @Volatile
    var blocked = false

    @JvmStatic
    fun isBlocked() = blocked
}
