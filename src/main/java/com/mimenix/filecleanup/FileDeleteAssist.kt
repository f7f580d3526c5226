/*
 * Holds the file-deletion policy: a settings object, a fixed list of protected path fragments, a
 * black list and a cache of storage roots. Until setSettings replaces it, a default-constructed
 * FileDeleteHookSettings is used. The black list comes from the settings, or a built-in list when
 * that is empty. Storage roots are read from the app context on first use and kept for later
 * calls.
 */
package com.mimenix.filecleanup

import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.settings.ttsettings.module.FileDeleteHookSettings
import com.lm.components.log.Logger

object FileDeleteAssist {
    private var settings: FileDeleteHookSettings = FileDeleteHookSettings()

    private val cachedRoots = ArrayList<String>()

    // A path containing any of these fragments counts as protected.
    private val protectedPaths = listOf(
            ".UTSystemConfig/Global", ".DataStorage/",
            "/diamond", "/diamond_pic",
            "ByteDownload/", "com.lorsavia.lite/", "disk_cache/journal.bkp",
            "splash_image/", ".SystemConfig/", "bytedance/", "splash_image/"
    )

    /**
     * Plain substring match anywhere in the path, so "/sdcard/x/disk_cache/journal.bkp" is
     * protected.
     */
    fun isProtectedPath(path: String): Boolean {
        for (p in protectedPaths) {
            if (path.contains(p)) {
                return true
            }
        }

        return false
    }

    fun setSettings(settings: FileDeleteHookSettings) {
        FileDeleteAssist.settings = settings
        Logger.i("FileAssist","enableConfig:%b, enableException:%b, enableReport:%b",
            settings.enableConfig, settings.enableException, settings.enableReport)
        Logger.i("FileAssist", "black list:%s", settings.blackList.toString())
    }

    fun getBlackList(): List<String> {
        // Only an empty list from the settings selects the fallback below.
        return if (settings.blackList.isNotEmpty()) {
            settings.blackList
        } else {
            // Fallback when the settings carry no black list.
            listOf(
                "DCIM/",  "Download/", "Pictures/", "tencent/", "Tencent/",
                "Huawei Share/", "bluetooth/", "WLAN Direct/", "photo/", "folder/",
                "image/", "weibo/", "video/"
            )
        }
    }

    // Parent directories of the app's external and internal files dirs, collected once.
    fun getStorageRoots(): List<String> {
        // If neither directory was found, the cache stays empty and this lookup runs again on the
        // next call.
        if (cachedRoots.isEmpty()) {
            val appContext = FuCore.getAppContext()
            // getExternalFilesDir returns null when external storage is unavailable; the empty
            // string then keeps it out of the cache.
            val externalRoot = appContext.getExternalFilesDir(null)?.parent ?: ""
            val internalRoot = appContext.filesDir?.parent ?: ""

            if (externalRoot.isNotEmpty()) {
                cachedRoots.add(externalRoot)
            }

            if (internalRoot.isNotEmpty()) {
                cachedRoots.add(internalRoot)
            }
        }

        // Returns the cached list itself, not a copy.
        return cachedRoots
    }

    fun isConfigEnabled(): Boolean {
        return settings.enableConfig
    }
}
