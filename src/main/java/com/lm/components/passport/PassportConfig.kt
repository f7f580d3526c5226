package com.lm.components.passport

import com.lm.components.passport.api.ActivityProvider

/**
 * @class PassportConfig
 *
 * 登入模組config
 */
data class PassportConfig(
    val isDebug: Boolean = false,
    val isBoe: Boolean = false,
    val appId: Int = 0,
    val language: String = "zh",
    val channel: String = "",
    val appName: String = "",
    val appVersion: String = "",
    val tokenHosts: List<String> = listOf(),
    val isSupportMultiLogin: Boolean = true,
    // businessHost用於SDK請求使用
    val businessHost: String = "",
    /**
     * isSecureCaptchaEnabled 是否开启安全验证码功能，默认开启。
     *
     * */
    val isSecureCaptchaEnabled: Boolean = true,
    /*需要抖音平台授权配置*/
    val douYinConfig: PlatformConfig = PlatformConfig(),
    /*提供前台 activity*/
    val appInfo: ActivityProvider? = null,
)
