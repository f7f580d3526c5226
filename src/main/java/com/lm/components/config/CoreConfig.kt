/*
 * Bundles app, device and core component settings into one value that outside code can only read.
 * Constructor parameters fall back to PreCoreConfig or CoreDefaults, while the body properties are
 * copied from preCoreConfig at construction and can only change inside the class.
 */
package com.lm.components.config

import com.lm.components.config.device.CoreDefaults
import com.lm.components.core.bridge.CoreNetWorkConfig
import com.lm.components.core.patch.PatchInfo
import com.lm.components.logging.CoreALogConfig
import com.lm.components.reportconfig.CoreReportConfig
import com.lm.components.settingsconfig.CoreSettingsConfig
import com.lm.components.slardarconfig.CoreSlardarConfig

/**
 * language and location default to preCoreConfig's values but can be passed explicitly, and
 * deviceId defaults to the same pseudoId as uniquePseudoID.
 */
data class CoreConfig(
    val preCoreConfig: PreCoreConfig,
    private val language: String = preCoreConfig.language,
    private val location: String = preCoreConfig.location,
    //manifest配置
    val releaseBuild: String = "",
    val manifestVersionCode: String = CoreDefaults.versionCode,
    val platform: String = CoreDefaults.platform,
    //手机
    val systemVersion: String = CoreDefaults.systemVersion,

    val uniquePseudoID: String = CoreDefaults.pseudoId,
    val deviceId: String = CoreDefaults.pseudoId,
    val ssId: String = "",

    val gpuRender: String = CoreDefaults.gpuRender,

    //业务方的参数json
    val commonParamsJson: String = "{}",

    //core组件配置
    val coreSettingsConfig: CoreSettingsConfig,
    val coreALogConfig: CoreALogConfig,
    val coreSlardarConfig: CoreSlardarConfig,
    val coreNpthConfig: PatchInfo,
    val coreReportConfig: CoreReportConfig,
    val coreNetWorkConfig: CoreNetWorkConfig,
) {
    /**
     * Body properties are not part of the data class's equals, hashCode, toString or component
     * functions; copy() recomputes them from the new instance's preCoreConfig.
     */
    var isEnabled = preCoreConfig.debug
        private set
    var application = preCoreConfig.application
        private set
    var appId = preCoreConfig.appId
        private set
    var appName = preCoreConfig.appName
        private set
    var extraName = preCoreConfig.appChineseName
        private set
    var channelName = preCoreConfig.channelName
        private set

    var updateVersionCode = preCoreConfig.updateVersionCode//升级的版本号
        private set
    var clientVersion = preCoreConfig.clientVersion// 客户端version值
        private set
    var versionCode = preCoreConfig.versionCode//客户端 versionCode
        private set
    var versionName = preCoreConfig.versionName//客户端 versionName
        private set
    /**
     * Holds the isOversea flag from preCoreConfig and has no getter outside the class.
     */
    private var enableFlag = preCoreConfig.isOversea
    var extraInfo = preCoreConfig.corePushConfig
        private set
}
