/*
 * Adapts VESDK's log protocol to Logger under one tag, choosing info or error by the numeric
 * level.
 */
package com.bytedance.corecamera

import com.bytedance.util.Logger
import com.ss.android.vesdk.VELogProtocol

/**
 * Routes SDK log output to Logger. Null messages are dropped.
 */
internal object LogListener : VELogProtocol {
    override fun logToLocal(level: Int, message: String?) {
        if (message != null) {
            // Only level 4 is logged as an error; level 2 and every other level, known or not, go
            // to info.
            when (level) {
                2 -> {
                    Logger.i("VESDKManager", message)
                }
                4 -> {
                    Logger.e("VESDKManager", message)
                }
                else -> {
                    Logger.i("VESDKManager", message)
                }
            }
        }
    }
}
