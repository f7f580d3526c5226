/*
 * Supplies the device_type query pair, which is also filled from Build.MODEL.
 */
package com.bytedance.corecamera.config.data.query

import android.os.Build

class DeviceTypeParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "device_type" to Build.MODEL
}
