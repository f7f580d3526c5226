/*
 * Holds the creator performance limits: a drop-frame ratio that stays null unless supplied, and
 * edit and export memory values that default to 0.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "creator_frame_rate_drop_frame_ratio")
class CreatorPerformanceConfig {
    /**
     *
     * 丢帧比例
     */
    @SerializedName("drop_frame_ratio")
    var dropFrameRatio: Double? = null

    /**
     *
     * 创作者编辑内存(momory_edite_capture)
     */
    @SerializedName("momory_edite_capture")
    var memoryEdit: Int = 0

    /**
     *
     * 创作者导出内存(momory_export_capture)
     */
    @SerializedName("momory_export_capture")
    var memoryExport: Int = 0


    /**
     * Prints all three values, so a ratio that was never supplied shows as "null".
     */
    override fun toString(): String {
        return "CreatorPerformanceConfig(dropFrameRatio=$dropFrameRatio, memoryEdit=$memoryEdit, memoryExport=$memoryExport)"
    }
}
