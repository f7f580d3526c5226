package com.draletro.beauty.data

/**
 * Loads what the camera reads soon after launch and nothing has loaded yet, off the main thread:
 * the video engine's config switches.
 */
object LaunchDataLoader {

    fun load() {
        VeConfigWarmer.warmUp()
    }
}
