/*
 * Tracks whether GPU body beauty is supported and persists the user's body adjust level. Support
 * starts from the settings entity's gpu_type being 1. refreshGpuSupport recomputes it from
 * settings and reports an open event. isGpuSupported falls back to BeautyPanelState's body-limit
 * score check and keeps a passing result. adjustLevel reads and writes storage on each access,
 * with a default of 0.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.settings.ttsettings.SettingsFacade

object BodyBeautyConfig {

    private var gpuSupported: Boolean

    var isAdjusting = false

    var adjustLevel: Int
        get() = SysConfigStorage.getInstance().getInt("body_beauty_adjust", 0)
        set(value) {
            SysConfigStorage.getInstance().setInt("body_beauty_adjust", value)
        }

    init {
        val entity = SettingsFacade.getInstance().getEntity(BodyConfigEntity::class.java)
        gpuSupported = entity != null && entity.gpu_type == 1
    }

    /**
     * The default for adjust is evaluated at call time, so it reflects the stored level then; for
     * example, a level of 3 gives "true".
     */
    fun trackBodyBeauty(open: Boolean, adjust: Boolean = adjustLevel > 0) {
        EventReporter.reportMapEvent(
                "tech_body_beauty",
                mapOf(
                        "is_open" to open.toString(),
                        "is_adjust" to adjust.toString()
                ),
                ReportChannel.TOUTIAO
        )
    }

    fun refreshGpuSupport() {
        val entity = SettingsFacade.getInstance().getEntity(BodyConfigEntity::class.java)
        // This can turn support back to false even after a score check had set it to true.
        gpuSupported = entity != null && entity.gpu_type == 1
        // The refresh always reports with is_open set to true.
        trackBodyBeauty(true)
    }

    fun isGpuSupported(): Boolean {
        if (gpuSupported) {
            return true
        }
        // a passing phone score check is remembered as support
        gpuSupported = gpuSupported || BeautyPanelState.isAboveBodyLimit()
        return gpuSupported
    }
}
