/*
 * Stores an image-cache cleaned flag in system config storage: markCleaned writes 1, and isCleaned
 * compares against 1, reading a missing value as 0.
 */
package com.mimenix.cache

import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.lm.components.cleaner.KeyValueStore as CleanState

/**
 * fresco clean state
 */
class FrescoCleanState: CleanState {

    override fun isCleaned(): Boolean {
        return 1 == SysConfigStorage.getInstance().getInt("SYS_FRESCO_CLEANED", 0)
    }

    override fun markCleaned() {
        SysConfigStorage.getInstance().setInt("SYS_FRESCO_CLEANED", 1)
    }

}
