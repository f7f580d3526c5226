/*
 * Slardar monitoring options, all off or empty by default.
 */
package com.lm.components.slardarconfig

data class CoreSlardarConfig(
    val enableFullFps: Boolean = false,//是否开启全量帧日志打印
    val reportList: List<String> = emptyList(),//Slardar单点监控
    val enableDebug: Boolean = false
)
