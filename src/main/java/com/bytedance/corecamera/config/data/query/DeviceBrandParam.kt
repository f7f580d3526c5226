/*
 * Supplies the device_brand query pair straight from Build.BRAND on each access.
 */
package com.bytedance.corecamera.config.data.query

import android.os.Build

class DeviceBrandParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "device_brand" to Build.BRAND
}
