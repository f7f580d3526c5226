/*
 * Reads the "rollback" flag from the "caijing_pay_config" settings object on first call and caches
 * it for later calls. A missing object yields true, and a missing key yields false, which is
 * optBoolean's default.
 */
package com.draletro.beauty.subscribe.gifloader

import com.draletro.beauty.settings.ttsettings.SettingsFacade

object GifRollbackConfig {
    private var rollbackCache: Boolean? = null

    fun isRollbackEnabled(): Boolean {
        rollbackCache?.let { return it }
        val config = SettingsFacade.getInstance()
            .getJsonObject("caijing_pay_config")
        rollbackCache = config?.optBoolean("rollback") ?: true
        return rollbackCache ?: true
    }
}
