/*
 * Video editing engine settings for key cut_same_new_ve_config. Each field is bound to a JSON name
 * by @JSONField and keeps its initializer when the JSON omits it. Nested objects group the image
 * buffer, bitrate, feature switch and texture pool options.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
@SettingsEntity(key = "cut_same_new_ve_config")
class CutSameVeEntity {
    @JSONField(name = "hwDecoder")
    var hwDecoder: Boolean = false

    /**
     * The JSON name "hw" fills the property hardware, so renaming either side breaks the binding.
     */
    @JSONField(name = "hw")
    var hardware: Boolean = true

    @JSONField(name = "fps")
    var fps: Int = 30

    @JSONField(name = "gopSize")
    var gopSize: Int = 35

    @JSONField(name = "bps")
    var bps: Int = 10000000

    @JSONField(name = "maxReaderCount")
    var maxReaderCount: Int = 7

    @JSONField(name = "maxFreeCount")
    var maxFreeCount: Int = 2

    @JSONField(name = "maxPreloadCount")
    var maxPreloadCount: Int = 3

    @JSONField(name = "maxHwCount")
    var maxHwCount: Int = 5

    @JSONField(name = "optConfig")
    var optConfig: Int = 6571

    @JSONField(name = "enableHighSpeed")
    var enableHighSpeed: Boolean = true

    @JSONField(name = "hwDecoderSize")
    var hwDecoderSize: Int = 1080

    @JSONField(name = "encodeProfile")
    var encodeProfile: String = "high"

    @JSONField(name = "autoPrepare")
    var autoPrepare: Boolean = true

    /**
     * The nested settings objects start as fresh default instances, so a reader never gets null
     * for them unless the JSON supplies null explicitly.
     */
    @JSONField(name = "image_buffer")
    var imageBufferConfig: VEImageBufferConfig = VEImageBufferConfig()

    @JSONField(name = "enable_drop_frame_without_audio")
    var enableDropFrameWithoutAudio: Boolean = true

    @JSONField(name = "bps_config")
    var bpsConfig: VECompileBpsConfig = VECompileBpsConfig()

    /**
     * The type comes from the initializer, FeatureConfig, which is bound to the JSON name
     * feature_switch.
     */
    @JSONField(name = "feature_switch")
    var featureConfig = FeatureConfig()

    @JSONField(name = "texture_pool")
    var texturePoolConfig: TexturePoolConfig = TexturePoolConfig()

    /**
     * Read from ve_control_surface; true unless the settings turn it off.
     */
    @JSONField(name = "ve_control_surface")
    var veControlSurface: Boolean = true
}
