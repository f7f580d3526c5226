/*
 * Bundles the URL provider and fetcher for settings requests; the fetcher defaults to
 * SettingsNetwork, and both flags default to false.
 */
package com.lm.components.settingsconfig

import com.lm.components.settings.api.RequestUrlProvider
import com.lm.components.settings.api.UrlFetcher

data class CoreSettingsConfig(
    val settingsCallback: RequestUrlProvider,
    val settingsNetwork: UrlFetcher = SettingsNetwork(),
    val immediatelyRequest: Boolean = false,
    val callbackOnMainThread: Boolean = false
)
