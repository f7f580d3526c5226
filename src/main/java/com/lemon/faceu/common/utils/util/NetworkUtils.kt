package com.lemon.faceu.common.utils.util

import android.content.Context
import com.lm.components.utils.Utils

/**
 * Connection state through the application context, for callers without a context at hand; the
 * checks are those of [com.lm.components.utils.NetworkUtils].
 */
object NetworkUtils {

    @JvmStatic
    fun isConnected(): Boolean = com.lm.components.utils.NetworkUtils.hasConnection(Utils.getContext())

    /** Whether the connection in use is wifi (network type 1). */
    @JvmStatic
    fun isWifi(): Boolean = com.lm.components.utils.NetworkUtils.getNetworkType(Utils.getContext()) == 1

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = com.lm.components.utils.NetworkUtils.hasConnection(context)
}
