/*
 * Holds the backend strategy settings for HD capture, filled by Gson from the JSON key named in
 * each annotation. Every field has a default that stays when its key is absent, so callers can
 * read a partial config. The only non-field code is the explicit accessor pair for the private
 * white-or-black string.
 */
package com.bytedance.strategy.config

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

//高清拍摄策略配置模型
class HdCaptureSettingsConfig {
    /**
     * Property names differ from their JSON keys, and only the annotation string has to match the
     * backend.
     */
    @SerializedName("capture_size_up_version_code")
    var captureSizeUpVersionCode = 0

    @SerializedName("capture_size_up_enable")
    var hdCaptureSizeUpEnable = false

    @SerializedName("size_up_is_enable_ab")
    var hdCaptureSizeUpEnableAB = false

    @SerializedName("hd_capture_strategy_version_code")
    var hdCaptureStrategyVersionCode = 0

    @SerializedName("hd_capture_strategy_version_model_code")
    var hdCaptureStrategyVersionModelCode = 0

    @SerializedName("is_enable")
    var isEnable = false

    @SerializedName("hd_capture_is_enable_ab")
    var isHdCaptureEnableAB = false

    @SerializedName("hd_capture_local_records_limit")
    var hdCaptureLocalRecordsLimit = 50

    /**
     * Kept private so that its getter and setter are the explicit functions below. A public var
     * would generate the same JVM signatures and clash with them.
     */
    @SerializedName("hd_capture_white_or_black")
    private var hdCaptureWhiteOrBlack = ""

    /**
     * Float fields also accept whole numbers from the payload, because Gson parses them into
     * float.
     */
    @SerializedName("hd_capture_upgrade_threshold")
    var hdCaptureUpgradeThreshold = 1.35f

    @SerializedName("hd_capture_upgrade_reference_samples")
    var hdCaptureUpgradeReferenceSamples = 10

    @SerializedName("hd_capture_upgrade_reference_percent")
    var hdCaptureUpgradeReferencePercent = 0.8f

    @SerializedName("hd_capture_downgrade_threshold")
    var hdCaptureDowngradeThreshold = 2.0f

    @SerializedName("hd_capture_downgrade_reference_samples")
    var hdCaptureDowngradeReferenceSamples = 20

    @SerializedName("hd_capture_downgrade_reference_percent")
    var hdCaptureDowngradeReferencePercent = 0.2f

    @SerializedName("hd_capture_white_retry_days")
    var hdCaptureWhiteRetryDays = 30

    @SerializedName("capture_size_up_samples")
    var captureSizeUpSamples = 5

    @SerializedName("capture_size_up_threshold_percent")
    var captureSizeUpThresholdPercent = 0.8f

    @SerializedName("capture_size_up_threshold")
    var captureSizeUpThreshold = 2.0f

    fun getHdCaptureWhiteOrBlack(): String {
        return hdCaptureWhiteOrBlack
    }

    /**
     * Stores the string as given, with no check of its content.
     */
    fun setHdCaptureWhiteOrBlack(whiteOrBlack: String) {
        MethodCollector.i(80745)
        hdCaptureWhiteOrBlack = whiteOrBlack
        MethodCollector.o(80745)
    }
}
