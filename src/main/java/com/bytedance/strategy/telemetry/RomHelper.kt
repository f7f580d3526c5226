package com.bytedance.strategy.telemetry

import android.os.Build

/**
 * The phone's system build (vendor and display version) that the camera telemetry reports carry.
 */
object RomHelper {
    class RomInfo(val name: String, val version: String)

    fun getRomInfo(): RomInfo = RomInfo(Build.MANUFACTURER ?: "", Build.DISPLAY ?: "")
}
