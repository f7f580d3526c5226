package com.bytedance.effect.data

import org.json.JSONObject

/**
 * Settings of an unzipped effect: where its resources lie and what its extra JSON (as built by the
 * effect requester: model names and requirements, style makeup type, disable config) asks for. A
 * missing or malformed extra reads as the defaults.
 */
class EffectExtraInfo(val resourcePath: String, effectExtra: String) {

    private val extraJson: JSONObject = try {
        JSONObject(effectExtra)
    } catch (e: Exception) {
        JSONObject()
    }

    val modelNames: String = extraJson.optString("model_names")
    val requirements: String = extraJson.optString("model_requirement")
    val isLowerResolutionEffect: Boolean = extraJson.optBoolean("is_lower_resolution_effect")
    val styleMakeupType: Int = extraJson.optInt("style_makeup_type", -1)
    val sdkVersion: String = extraJson.optString("sdk_version")
    /** The effect package type the requester copied from the effect extra; -1 when absent. */
    val packageType: Int = extraJson.optInt("package_type", -1)
    val disableConfig: String = extraJson.optString("disable_config")
    /** Non-zero when the effect plays music whose volume the user controls. */
    val volumeControl: Int = extraJson.optInt("volumeControl")
    val isMusicSticker: Boolean = volumeControl != 0
    /** Whether the user may change the effect's volume (volumeControl 1). */
    val isVolumeControl: Boolean = volumeControl == 1

    /** The scenes the effect is enabled in, as the JSON array text of its extra (e.g. "[1,3]"); null when absent. */
    val featureJson: String? = extraJson.opt("enable_features")?.toString()

    /** The style's slider types ("filter", "makeup"); null when the extra lists none. */
    val styleTagInfo: List<String>? = extraJson.optJSONArray("style_tag_info")?.let { tags ->
        (0 until tags.length()).map { tags.optString(it) }
    }

    /** Business tips of a commercial effect: shown when businessSticker is 1. */
    val isEnable: Boolean = extraJson.optInt("businessSticker", 0) == 1
    /** Where the tips lead, by deep link and, tried first, by app link. */
    val deepLink: String = extraJson.optString("businessDeeplink")
    val schemeUrl: String = extraJson.optString("applinks")
    /** The tips image, a file of the unzipped effect; empty when the extra names none. */
    val imagePath: String = extraJson.optString("businessResourcesPath").let {
        if (it.isEmpty()) "" else java.io.File(resourcePath, it).path
    }

    /** The brand a makeup effect carries (its banner logo, label and links); empty when none. */
    val brandLogo: String = extraJson.optString("brand_logo")
    val brandLabel: String = extraJson.optString("brand_label")
    val brandApplink: String = extraJson.optString("brand_applink")
    val brandDeeplink: String = extraJson.optString("brand_deeplink")

    /** The effect turns the photo watermark off ("watermark_disabled", copied by the requester). */
    fun isWatermarkDisabled(): Boolean = extraJson.optBoolean("watermark_disabled")

    /** The effect carries its own beauty, so the camera switches to the beauty effect with it. */
    fun isBeautyEffect(): Boolean = extraJson.optInt("beauty_effect", 0) == 1

    /** Whether the effect's unzipped folder is there. */
    fun isValid(): Boolean = resourcePath.isNotEmpty() && java.io.File(resourcePath).exists()
}
