/*
 * Supplies the allowed domains for web URLs. fetchDomainWhitelist reads the remote entity from
 * SettingsManager and falls back to the local WhitelistConfig domains when the remote list is null
 * or empty.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import common.app.core.settings.WhitelistConfig
import common.app.core.settings.remote.SettingsManager
import com.lm.components.log.Logger

@SettingsEntity(key = "web_url_whitelist")
@Keep
data class WebUrlWhitelistEntity(
    @SerializedName("domain_whitelist") val domainWhitelist: List<String> = emptyList()
) {

    companion object {

        /**
         * JvmField exposes this array to Java callers as a plain static field.
         */
        @JvmField
        val localWhitelist: Array<String> = WhitelistConfig.domains

        /**
         * 远端白名单非空时使用远端白名单，否则使用本地白名单
         * */
        fun fetchDomainWhitelist(): List<String> {
            val entity = SettingsManager.getInstance().getEntity(WebUrlWhitelistEntity::class.java)
            // Logs both sizes, with remote shown as null when no entity came back.
            Logger.info("WebUrlWhitelistEntity", "fetchEntity ： remote ${entity?.domainWhitelist?.size}, local ${localWhitelist.size}")
            // Example: a remote list of 0 items logs remote 0 and returns a list copied from the
            // local array.
            return if (entity?.domainWhitelist.isNullOrEmpty()) {
                localWhitelist.toList()
            } else {
                entity?.domainWhitelist ?: listOf()
            }
        }
    }
}
