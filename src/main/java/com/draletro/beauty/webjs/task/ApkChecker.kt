package com.draletro.beauty.webjs.task

import com.lemon.faceu.common.core.FuCore

/**
 * Checks a downloaded file before it is offered for install.
 */
object ApkChecker {

    /** True when the package manager can read the file as an app package. */
    fun isValidApk(path: String): Boolean =
        FuCore.getCore().context.packageManager.getPackageArchiveInfo(path, 0) != null
}
