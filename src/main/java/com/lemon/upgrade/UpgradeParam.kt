/*
 * Bundles what an upgrade run needs: app identity, channel and version names, device and install
 * ids, notification text, WiFi rules for downloads, popup limits and optional log and task hooks.
 */
package com.lemon.upgrade

import android.app.Application

import com.lemon.upgrade.config.UpgradeConfig

data class UpgradeParam(
    val application: Application,
    val aid: String, // 免登渠道号
    val channel: String, // 渠道号
    val versionName: String, // 应用版本
    val buildVersionName: String, // 用于统计的基础版本名
    val appName: String, // 当前应用 appName
    val iUpgradeLog: IUpgradeLog?, // 日志服务
    val iUpgradeTaskPoster: IUpgradeTaskPoster?, // 任务调度
    val hostAbi: String, // 当前应用ABI
    val serviceDeviceId: String, // 服务端deviceId
    val installId: String?, // Install Id
    val notificationTitle: String, // 后台下载时通知栏文案
    val notificationIconUrl: String, // 后台下载时通知栏图标地址
    val downloadNeedWifi: Boolean, // 升级包下载是否需要WiFi
    val preDownloadNeedWifi: Boolean,
    val allowUserDecline: Boolean, // 控制用户是否能关闭升级弹窗
    val popupLimits: UpgradeConfig,
) {
    /**
     * Declared in the body, so it is fixed and left out of the generated equals, hashCode, copy
     * and toString.
     */
    val platform: String = "android" // 当前平台

    interface IUpgradeLog {

    }

    interface IUpgradeTaskPoster {

    }

}
