package com.lm.components.devkit.noop

/**
 * What the developer kit asks the app for: the device id it shows and reports under.
 */
fun interface DevKitCallback {
    fun getDeviceId(): String
}
