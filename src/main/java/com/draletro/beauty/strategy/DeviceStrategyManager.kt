package com.draletro.beauty.strategy

import android.content.Context
import com.lm.components.log.Logger

/**
 * Holds the device facts (such as the device model's performance score) that app start puts in
 * before init; init fixes them for this launch.
 */
object DeviceStrategyManager {
    private const val TAG = "DeviceStrategyManager"
    private val params = HashMap<String, String>()

    fun putParam(key: String, value: String) {
        params[key] = value
    }

    fun init(context: Context) {
        Logger.i(TAG, "device params: $params")
    }
}
