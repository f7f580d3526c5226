/*
 * Reads the splash and brand-splash ad switches from the op_code_config settings object once, when
 * this object is first used.
 */
package com.draletro.beauty.splash

import com.draletro.beauty.settings.ttsettings.SettingsFacade
import org.json.JSONObject

object SplashConfig {
    private val opCodeConfig: JSONObject? =
        SettingsFacade.getInstance().getJsonObject("op_code_config")

    private val splashAdConfig: JSONObject? =
        opCodeConfig?.optJSONObject("splash_ad_config")

    private val splashBrandAdConfig: JSONObject? =
        opCodeConfig?.optJSONObject("splash_brand_ad_config")

    fun isSplashBrandAdEnabled(): Boolean {
        // A missing config or sub-object enables brand ads. A present sub-object without enable
        // makes optInt return 0 and disables them.
        return (splashBrandAdConfig?.optInt("enable") ?: 1) != 0
    }

    fun isSplashAdEnabled(): Boolean {
        // Splash ads stay off in every missing case.
        return (splashAdConfig?.optInt("enable") ?: 0) != 0
    }
}
