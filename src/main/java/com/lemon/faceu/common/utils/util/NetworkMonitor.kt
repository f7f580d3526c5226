package com.lemon.faceu.common.utils.util

import com.lm.components.utils.NetworkUtils
import com.lm.components.utils.Utils

/**
 * The kind of connection in use, read from [NetworkUtils.getNetworkType] on each call.
 */
class NetworkMonitor private constructor() {
    enum class NetworkType {
        NETWORK_NONE,
        NETWORK_WIFI,
        NETWORK_2G,
        NETWORK_3G,
        NETWORK_4G,
        NETWORK_OTHER
    }

    /** NetworkUtils' codes: 0 none, 1 wifi, 2/3/4 the mobile generations, anything else other. */
    fun getNetworkType(): NetworkType = when (NetworkUtils.getNetworkType(Utils.getContext())) {
        0 -> NetworkType.NETWORK_NONE
        1 -> NetworkType.NETWORK_WIFI
        2 -> NetworkType.NETWORK_2G
        3 -> NetworkType.NETWORK_3G
        4 -> NetworkType.NETWORK_4G
        else -> NetworkType.NETWORK_OTHER
    }

    companion object {
        @JvmField
        val instance = NetworkMonitor()
    }
}
