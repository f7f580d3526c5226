/*
 * Fetches a URL with NetworkContext's simpleGet and returns akK() cast to String.
 */
package com.lm.components.settingsconfig

import com.lm.components.network.NetworkContext
import com.lm.components.settings.api.UrlFetcher

/**
 * Request call proxy
 */
class SettingsNetwork : UrlFetcher {
    override fun fetch(url: String): String {
        val resp = NetworkContext.getInstance().simpleGet(url, -1)
        if (resp != null && resp.akK() != null) {
            return resp.akK() as String
        }
        // A null response or a null akK() both yield an empty string.
        return ""
    }

}
