/*
 * Exposes three read-only boolean switches; each getter calls ConfigValueConverter.getSetting
 * under its own key on every read, so nothing is cached here.
 */
package com.bytedance.strategy

import com.bytedance.util.a.ConfigValueConverter

object StrategySwitches {
    val isHdCaptureStrategyEnabled: Boolean
        get() = ConfigValueConverter.getSetting("is_enable_hd_capture_strategy", Boolean::class.java, false, true, true)

    val isSizeUpStrategyEnabled: Boolean
        get() = ConfigValueConverter.getSetting("is_enable_size_up_strategy", Boolean::class.java, false, true, true)

    val isHdPreviewStrategyEnabled: Boolean
        get() = ConfigValueConverter.getSetting("is_enable_hd_preview_strategy", Boolean::class.java, false, true, true)
}
