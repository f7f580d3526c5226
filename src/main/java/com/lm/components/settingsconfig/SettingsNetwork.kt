package com.lm.components.settingsconfig

import com.lm.components.network.NetworkContext
import com.lm.components.network.network.NetworkService
import com.lm.components.settings.api.UrlFetcher

/**
 * Request call proxy
 */
class SettingsNetwork : UrlFetcher {
    override fun fetch(url: String): String {
        // The cast throws ClassCastException unless the shared service is a NetworkService.
        val nf = NetworkContext.instance.networkService as NetworkService
        val resp = nf.executeGetSync(url)
        // No response or no body yields an empty string, never null.
        if (resp != null && resp.body() != null) {
            return resp.body() as String
        }
        return ""
    }

}
