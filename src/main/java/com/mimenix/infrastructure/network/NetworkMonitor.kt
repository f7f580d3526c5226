package com.mimenix.infrastructure.network

import android.content.Context
import android.net.ConnectivityManager
import com.lemon.faceu.common.core.FuCore

/** Whether the device has a network connection now. */
class NetworkMonitor private constructor() {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = FuCore.getCore().context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    companion object {
        val instance by lazy { NetworkMonitor() }
    }
}
