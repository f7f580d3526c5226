/*
 * Supplies the device_id query pair from the settings context, or an empty value when no context
 * is set.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class DeviceIdParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "device_id" to (CoreCamera.instance.settingsContext?.getDeviceId() ?: "")
}
