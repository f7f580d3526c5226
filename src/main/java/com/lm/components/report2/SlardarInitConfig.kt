package com.lm.components.report2

/**
 * Slardar 初始化配置
 */
data class SlardarInitConfig(

        val aid: Int = 0,
        val appVersion: String = "",
        val channel: String = "",
        val updateVersionCode: String = "",

        val manifestVersionCode: String = "",

        val versionCode: String = "",
        val versionName: String = "",
        val reportUrl: MutableList<String> = mutableListOf(),

        val enableFullFps: Boolean = false,

        val enableDebug: Boolean = false
)
