/*
 * Holds one public, mutable sensor-focus switch that starts enabled.
 */
package com.bytedance.corecamera.config.data

class SensorFocusSettings : SettingsBinder() {
    /**
     * 是否启用传感器对焦
     */
    var enableSensorFocus: Boolean = true
}
