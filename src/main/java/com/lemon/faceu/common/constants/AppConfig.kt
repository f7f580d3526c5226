package com.lemon.faceu.common.constants

import com.lemon.faceu.common.app.AppContextHolder
import com.lemon.faceu.common.utils.util.ExternalStorage

/**
 * Storage directories used by the app
 */
class AppConfig {
    companion object {
        /**
         * Root of the external storage
         */
        @JvmField
        val rootDir = ExternalStorage.externalStoragePath

        /**
         * App directory below the storage root
         */
        @JvmField
        val appDir = "$rootDir/lemon/${AppContextHolder.appName}"

        /**
         * Each subdirectory is fixed from appDir once, when the companion first initializes.
         */
        @JvmField
        val httpDir = "$appDir/http"

        @JvmField
        val volatileDir = "$appDir/volatile"

        val downloadCacheDir = "$appDir/download_cache"

        @JvmField
        val sourceDir = "$appDir/source"

        @JvmField
        val logDir = "$appDir/log"
    }
}
