package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * A missing "device_info_config" object leaves the default DeviceInfoConfig in place.
 */
data class ReportInstalledAppsList(
    @SerializedName("device_info_config")
    private var deviceInfoConfig: DeviceInfoConfig = DeviceInfoConfig()
) {
}
