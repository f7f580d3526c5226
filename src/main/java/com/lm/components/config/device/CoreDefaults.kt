package com.lm.components.config.device

import android.os.Build
import com.lm.components.metrics.AppInfo
import java.util.UUID

/**
 * The device and manifest values a [com.lm.components.config.CoreConfig] takes when none are
 * given, read from [AppInfo] and the build properties.
 */
object CoreDefaults {

    val versionCode: String
        get() = AppInfo.instance.versionCode

    val platform: String
        get() = AppInfo.instance.platform

    val systemVersion: String
        get() = AppInfo.instance.systemVersion

    val gpuRender: String
        get() = AppInfo.instance.gpuRenderer

    /**
     * An id made from the build properties only, the same for every install on one device
     * model and build.
     */
    val pseudoId: String
        get() {
            val buildInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.HOST +
                    Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS +
                    Build.TYPE + Build.USER
            return UUID(buildInfo.hashCode().toLong(), Build.FINGERPRINT.hashCode().toLong()).toString()
        }
}
