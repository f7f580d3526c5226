/*
 * Holds the reporting component's settings: context, process role, app identity, version codes,
 * channel, custom HTTP headers, device id and storage and terminate flags. As a data class it also
 * supplies equals, hashCode, copy and a toString that lists every constructor field, private ones
 * included.
 */
package com.lm.components.report

import android.content.Context
import android.os.Bundle

/**
 * The defaulted debug flag comes before required parameters, so callers must use named arguments
 * to leave it at false.
 */
data class ReportConfig(
        /**
         * 是否debug模式
         */
        private val debug: Boolean = false,

        /**
         * 上下文
         */
        val context: Context,

        /**
         * 是否是主进程
         */
        val isMainProcess: Boolean = true,

        /**
         * appID
         */
        val appId: Int,

        /**
         * app名称
         */
        val appName: String,

        /**
         * app中文名称
         */
        private val appChineseName: String,

        /**
         * app外显版本名称
         */
        val appVersionName: String,

        /**
         * app外显版本号
         */
        val appVersionCode: String,

        /**
         * app版本号
         */
        val manifestVersionCode: String,

        /**
         * app版本号
         */
        val updateVersionCode: String,

        /**
         * app渠道名称
         */
        val appChannel: String,

        /**
         * 设置http头部内容（需要添加自定义头部）
         */
        val customHeader: Bundle,

        /**
         * 设备ID
         */
        private val deviceId: String,

        /**
         * 是否是游客模式，默认为false
         */
        val isTouristMode: Boolean = false,

        /**
         * 是否退出APP的时候调用AppLog.terminate，默认为true
         */
        val adjustTerminate: Boolean = true,

        /**
         * 是否需要开启Application间共享存储 ，默认不开启
         */
        val needSharedStorage: Boolean = false,

        /**
         * 是否删除共享存储数据，默认为true
         */
        val deleteSharedStorage: Boolean = true) {

    /**
     * Read-only view of the private debug flag.
     */
    val isDebug: Boolean
        get() = debug
}
