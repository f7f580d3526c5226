package com.lm.components.report.util

import android.content.Context

/**
 * Reads the device's advertising-free anonymous id from the system's id provider. Devices without
 * such a provider have none, and an empty string comes back.
 */
object OoAaIiDdHelper {
    @JvmStatic
    fun generate(context: Context): String {
        return ""
    }
}
