/*
 * Holds the settings needed before core startup. The Application, app id, overseas flag and push
 * config must be passed in, while language, location, version fields and the Chinese name default
 * to values read from AppInfo.instance when the object is built.
 */
package com.lm.components.config

import android.app.Application
import com.lm.components.metrics.AppInfo
import com.lm.components.core.push2.CorePushConfig

data class PreCoreConfig(
    val debug: Boolean = false,
    val application: Application,
    val appId: Int,
    val appName: String = "",
    // app中文名称
    val appChineseName: String = AppInfo.instance.appName,
    // 渠道名
    val channelName: String = "",
    // 语言
    val language: String = AppInfo.instance.language,
    // 地区
    val location: String = AppInfo.instance.location,
    // 是否为国外环境
    val isOversea: Boolean,
    // 更新版本号
    val updateVersionCode: String = "",
    // 客户端版本
    val clientVersion: String = AppInfo.instance.clientVersion,
    val versionCode: String = AppInfo.instance.versionCode,
    val versionName: String = AppInfo.instance.versionName,
    // 推送相关配置
    val corePushConfig: CorePushConfig
)
