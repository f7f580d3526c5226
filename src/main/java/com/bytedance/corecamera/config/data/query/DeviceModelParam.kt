/*
 * Supplies the device_model query pair straight from Build.MODEL on each access.
 */
package com.bytedance.corecamera.config.data.query

import android.os.Build

class DeviceModelParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "device_model" to Build.MODEL
}
