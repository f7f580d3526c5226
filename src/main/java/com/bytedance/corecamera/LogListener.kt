package com.bytedance.corecamera

import com.bytedance.util.Logger2
import com.ss.android.vesdk.VELogProtocol

/**
 * Routes SDK log output to Logger2. Null messages are dropped.
 */
internal object LogListener : VELogProtocol {
    override fun logToLocal(level: Int, message: String?) {
        if (message != null) {
            when (level) {
                2 -> {
                    Logger2.i("VESDKManager", message)
                }
                // Only level 4 maps to error. Level 2 and all other levels are logged as info.
                4 -> {
                    Logger2.e("VESDKManager", message)
                }
                else -> {
                    Logger2.i("VESDKManager", message)
                }
            }
        }
    }
}
