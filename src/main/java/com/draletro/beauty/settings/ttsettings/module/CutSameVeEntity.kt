/*
 * Holds the video-engine settings for the cut_same_new_ve_config entry, with Gson SerializedName
 * annotations binding each property to its JSON key. Plain values sit beside four nested config
 * objects built with their no-argument constructors, so a new instance has a value in every field.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key ="cut_same_new_ve_config")
class CutSameVeEntity {
    @SerializedName("hwDecoder")
    var hwDecoder: Boolean = false
    /**
     * The property is named hardware but its JSON key is hw, separate from the hwDecoder key
     * above, so a rename must leave the annotation string alone.
     */
    @SerializedName("hw")
    var hardware: Boolean = true

    @SerializedName("fps")
    var fps: Int = 30

    @SerializedName("gopSize")
    var gopSize: Int = 35

    @SerializedName("bps")
    var bps: Int = 10000000

    @SerializedName("maxReaderCount")
    var maxReaderCount: Int = 7

    @SerializedName("maxFreeCount")
    var maxFreeCount: Int = 2

    @SerializedName("maxPreloadCount")
    var maxPreloadCount: Int = 3

    @SerializedName("maxHwCount")
    var maxHwCount: Int = 5

    @SerializedName("optConfig")
    var optConfig: Int = 6571

    @SerializedName("enableHighSpeed")
    var enableHighSpeed: Boolean = true

    @SerializedName("hwDecoderSize")
    var hwDecoderSize: Int = 1080

    @SerializedName("encodeProfile")
    var encodeProfile: String = "high"

    @SerializedName("autoPrepare")
    var autoPrepare: Boolean = true

    @SerializedName("image_buffer")
    var imageBufferConfig: VEImageBufferConfig = VEImageBufferConfig()

    /**
     * From here on the keys switch from camelCase to snake_case, so each key must be spelled
     * exactly as the settings JSON spells it.
     */
    @SerializedName("enable_drop_frame_without_audio")
    var enableDropFrameWithoutAudio: Boolean = true

    @SerializedName("bps_config")
    var bpsConfig: VECompileBpsConfig = VECompileBpsConfig()

    @SerializedName("feature_switch")
    var featureConfig: FeatureConfig = FeatureConfig()

    @SerializedName("texture_pool")
    var texturePoolConfig: TexturePoolConfig = TexturePoolConfig()

    @SerializedName("ve_control_surface")
    var veControlSurface: Boolean = true
}
