/*
 * Supplies a fixed version string and the Android platform type for the effect platform.
 */
package com.ss.ugc.effectplatform.util

object PlatformConfig {
    fun getVersion(): String = "760.0.0.145"
    fun getPlatform(): PlatformType  = PlatformType.ANDROID
}
