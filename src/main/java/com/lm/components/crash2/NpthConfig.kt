/*
 * Holds app identity fields and switches for crash reporting; each field defaults to zero, empty
 * or false.
 */
package com.lm.components.crash2

data class NpthConfig(
    val aid: Int = 0,
    val updateVersionCode: String = "",
    val versionCode: String = "",
    val appVersion: String = "",
    val channel: String = "",
    val releaseBuild: String = "",
    val debug: Boolean = false,
    /**
     *  NpthCrashCreator 模拟崩溃
     * */
    val openNpthCrashCreator: Boolean = false,
) {

    /**
     * Builds a new mutable map on every call, so CommonParamsProvider can add extra keys to it
     * without changing the config.
     */
    fun getCommonParams(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        put("aid", aid)
        put("update_version_code", updateVersionCode)
        put("version_code", versionCode)
        put("app_version", appVersion)
        put("channel", channel)
        put("release_build", releaseBuild)
    }
}
