/*
 * Startup hook that takes the Application; init currently does no work.
 */
package com.draletro.beauty.basisplatform.appsetting

import android.app.Application

object AppInitializer {

    fun init(application: Application) {
        // Nothing to initialize.
    }
}
