package com.lemon.faceu.common.sharepreferenceanr

import android.app.Application

/**
 * Starts the SharedPreferences monitoring of [SpFactory] and its replacement of the platform's
 * pending-write lists, so activity pauses don't wait on queued writes.
 */
object SpAnrFixer {

    fun init(application: Application) {
        SpFactory.init(application)
        SpFactory.setEnabled(true)
    }
}
