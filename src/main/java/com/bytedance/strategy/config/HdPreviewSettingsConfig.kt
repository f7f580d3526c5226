/*
 * Holds the backend strategy settings for HD preview, filled by Gson from the annotated JSON keys,
 * with defaults that remain when a key is missing. The two version codes are Long rather than Int,
 * so payload values beyond Int range still parse. The white-or-black string is private and is
 * reached only through its explicit accessors.
 */
package com.bytedance.strategy.config

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

//预览策略配置模型
class HdPreviewSettingsConfig {
    @SerializedName("hd_preview_enable_ab")
    var enableAB = false

    @SerializedName("hd_preview_model_version_code")
    var hdPreviewModelVersionCode: Long = 0

    @SerializedName("hd_preview_srcsize_up_enable")
    var hdPreviewSrcSizeUpEnable = false

    @SerializedName("hd_preview_version_code")
    var hdPreviewVersionCode: Long = 0

    @SerializedName("is_enable")
    var isEnable = false

    /**
     * Defaults to 0 when the key is absent, unlike the nonzero sample-count defaults in the
     * capture model.
     */
    @SerializedName("hd_preview_reference_samples")
    var previewReferenceSamples = 0

    @SerializedName("hd_preview_white_or_black")
    private var hdPreviewWhiteOrBlack = ""

    @SerializedName("hd_preview_reference_up_percent")
    var previewReferenceUpPercent = 1f

    @SerializedName("hd_preview_reference_down_percent")
    var previewReferenceDownPercent = 1f

    @SerializedName("hd_preview_up_fps")
    var previewUpFps = 25f

    @SerializedName("hd_preview_down_fps")
    var previewDownFps = 15f

    @SerializedName("hd_preview_down_advance_samples")
    var downgradeAdvanceSamples = 4

    @SerializedName("preview_local_records_limit")
    var hdPreviewRecordLimit = 50

    @SerializedName("min_available_duration")
    var minAvailableDuration = 5

    fun getHdPreviewWhiteOrBlack(): String {
        return hdPreviewWhiteOrBlack
    }

    /**
     * Replaces the stored string as given, and getHdPreviewWhiteOrBlack returns it unchanged.
     */
    fun setHdPreviewWhiteOrBlack(whiteOrBlack: String) {
        MethodCollector.i(80746)
        hdPreviewWhiteOrBlack = whiteOrBlack
        MethodCollector.o(80746)
    }
}
