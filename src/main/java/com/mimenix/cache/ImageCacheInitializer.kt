/*
 * Starts the cleaner with this package's clean state, cache directory, event reporter and
 * settings-based enable switch.
 */
package com.mimenix.cache

import android.content.Context
import com.lm.components.cleaner.FileCleaner as CleanerInitializer

/**
 * fresco cleaner initializer
 */
object ImageCacheInitializer: CleanerInitializer() {

    fun init(context: Context) {
        init(context, FrescoCleanState(), ImageCacheDir(), CleanerEventReporter(), FrescoCleanerConfig())
    }

}
