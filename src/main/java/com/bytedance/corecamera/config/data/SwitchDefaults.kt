/*
 * Computes four default switch values from DeviceProfile checks once, when the object is first
 * accessed, and keeps them fixed afterwards.
 */
package com.bytedance.corecamera.config.data

object SwitchDefaults {
    val hqCaptureDefault: Boolean = DeviceProfile.isCompatible()
    val effectRtDefault: Boolean = DeviceProfile.isHighPerformanceCpu()
    val sensorFocusDefault: Boolean = DeviceProfile.isMi9MiUiRom102()
    val syncCaptureDefault: Boolean = DeviceProfile.isXiaomiDevice()
}
