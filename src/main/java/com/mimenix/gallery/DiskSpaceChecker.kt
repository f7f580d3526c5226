package com.mimenix.gallery

import com.bytedance.utils.FileUtils
import com.lemon.faceu.common.core.FuCore

/**
 * Checks made before a page starts heavy work.
 */
object DiskSpaceChecker {

    /** Space a template compose needs at least, in bytes. */
    private const val MIN_FREE_SPACE = 100L * 1024 * 1024

    /** Whether the app's storage has room for a compose (at least 100 MB free). */
    fun hasEnoughDiskSpace(): Boolean =
        FileUtils.getAvailableSpace(FuCore.getCore().context.filesDir.absolutePath) >= MIN_FREE_SPACE
}
