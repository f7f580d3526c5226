package com.draletro.beauty.preload

import android.content.Context
import com.draletro.beauty.shootsamecamera.resource.ShootSameResourceCache

/**
 * Starts, at app start and off the main thread, the loads that the camera pages read later: the
 * shoot-same resource cache (the favourite styles and the cached effect files).
 */
object PreloadManager {

    fun preload(context: Context) {
        ShootSameResourceCache.preloadAsync()
    }
}
