/*
 * Pairs the network module's options with its URL configuration so both are handed over together.
 */
package com.lm.components.core.bridge

import com.lm.components.network.NetworkOptions
import com.lm.components.network.config2.UrlConfig as NetworkUrlConfig

data class CoreNetWorkConfig(
    val netWorkCallback: NetworkOptions,
    val netWorkUrlConfig: NetworkUrlConfig
)
