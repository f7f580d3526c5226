/*
 * Contract for caching and reading install and server device ids.
 */
package com.lm.components.report.impl

import android.content.Context

interface DeviceInfo {
    fun updateDeviceInfo()

    fun getInstallId(): String

    fun getServerDeviceId(): String

    fun init(context: Context)
}
