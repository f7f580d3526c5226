/*
 * Carries the video-engine tuning values, each mapped to a JSON key and given a default, so an
 * instance built with no arguments holds a complete default configuration. All fields are private
 * and read-only; within this class they are read only by equals, hashCode and toString, and each
 * of these walks the same twenty fields in declaration order. Four fields are nested config
 * objects, so comparing, hashing and printing those parts depend on those types' own
 * implementations. Keep equals and hashCode in step: a field added to one must be added to the
 * other, or equal configs could hash differently.
 */
package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * @ClassName VENewConfig
 * @Description
 * --> gopSize 关键帧间隔帧数
 * --> hw 是否启用硬件
 * --> bps 视频的初始化码率
 * --> fps 视频的帧率
 * --> maxReaderCount imagereader最大个数
 * --> maxFreeCount 一直保持的解码器的个数
 * --> maxHwCount 硬件解码器个数
 */
class VENewConfig(
        @SerializedName("hw")
        private val hardware: Boolean = true,

        @SerializedName("fps")
        private val fps: Int = 30,

        @SerializedName("gopSize")
        private val gopSize: Int = 35,

        @SerializedName("bps")
        private val bps: Int = 10000000,

        @SerializedName("maxReaderCount")
        private val maxReaderCount: Int = 7,

        @SerializedName("maxFreeCount")
        private val maxFreeCount: Int = 2,

        @SerializedName("maxPreloadCount")
        private val maxPreloadCount: Int = 3,

        @SerializedName("maxHwCount")
        private val maxHwCount: Int = 5,

        @SerializedName("optConfig")
        private val optConfig: Int = 6571,

        @SerializedName("enableHighSpeed")
        private val enableHighSpeed: Boolean = true,

        @SerializedName("hwDecoder")
        private val hwDecoder: Boolean = false,

        @SerializedName("hwDecoderSize")
        private val hwDecoderSize: Int = 1080,

        @SerializedName("encodeProfile")
        private val encodeProfile: String = "high",

        @SerializedName("autoPrepare")
        private val autoPrepare: Boolean = true,

        @SerializedName("image_buffer")
        private val imageBufferConfig: ImageBufferConfig = ImageBufferConfig(),

        @SerializedName("enable_drop_frame_without_audio")
        private val enableDropFrameWithoutAudio: Boolean = true,

        @SerializedName("bps_config")
        private val bpsConfig: BpsConfig = BpsConfig(),

        @SerializedName("feature_switch")
        private val featureConfig: FeatureSwitchConfig = FeatureSwitchConfig(),

        @SerializedName("texture_pool")
        private val texturePoolConfig: TexturePoolConfig = TexturePoolConfig(),

        @SerializedName("ve_control_surface")
        private val veControlSurface: Boolean = true
) {
    /**
     * 数据初始化
     */
    fun createDefault(): VENewConfig {
        // Ignores the receiver's values and returns a new instance built from every default. A
        // caller needs an existing instance to reach it, and the result equals any other
        // all-default instance as long as the nested defaults compare equal.
        return VENewConfig()
    }

    override fun equals(other: Any?): Boolean =
            when {
                // Identity short-circuits before any field is read. After the type check, the
                // first field that differs returns false, and only a match on all twenty fields
                // reaches true.
                this === other -> true
                other !is VENewConfig -> false
                hardware != other.hardware -> false
                fps != other.fps -> false
                gopSize != other.gopSize -> false
                bps != other.bps -> false
                maxReaderCount != other.maxReaderCount -> false
                maxFreeCount != other.maxFreeCount -> false
                maxPreloadCount != other.maxPreloadCount -> false
                maxHwCount != other.maxHwCount -> false
                optConfig != other.optConfig -> false
                enableHighSpeed != other.enableHighSpeed -> false
                hwDecoder != other.hwDecoder -> false
                hwDecoderSize != other.hwDecoderSize -> false
                // encodeProfile is compared by string content, so "high" equals another "high"
                // even when they are different String objects.
                encodeProfile != other.encodeProfile -> false
                autoPrepare != other.autoPrepare -> false
                // The four nested configs are compared through their own equals, so this result
                // can be no finer than theirs.
                imageBufferConfig != other.imageBufferConfig -> false
                enableDropFrameWithoutAudio != other.enableDropFrameWithoutAudio -> false
                bpsConfig != other.bpsConfig -> false
                featureConfig != other.featureConfig -> false
                texturePoolConfig != other.texturePoolConfig -> false
                veControlSurface != other.veControlSurface -> false
                else -> true
            }

    // booleans hash as 1 / 0
    override fun hashCode(): Int {
        // Hashing starts from hardware and folds each later field in as 31 * result + value, in
        // the same order as equals. With the defaults, the first steps give 1, then 31*1+30=61,
        // then 31*61+35=1926. Int overflow wraps around rather than failing.
        var result = if (hardware) 1 else 0
        result = 31 * result + fps
        result = 31 * result + gopSize
        result = 31 * result + bps
        result = 31 * result + maxReaderCount
        result = 31 * result + maxFreeCount
        result = 31 * result + maxPreloadCount
        result = 31 * result + maxHwCount
        result = 31 * result + optConfig
        result = 31 * result + (if (enableHighSpeed) 1 else 0)
        result = 31 * result + (if (hwDecoder) 1 else 0)
        result = 31 * result + hwDecoderSize
        result = 31 * result + encodeProfile.hashCode()
        result = 31 * result + (if (autoPrepare) 1 else 0)
        // Each nested config contributes its own hashCode, which must agree with its equals for
        // this class's equals/hashCode contract to hold.
        result = 31 * result + imageBufferConfig.hashCode()
        result = 31 * result + (if (enableDropFrameWithoutAudio) 1 else 0)
        result = 31 * result + bpsConfig.hashCode()
        result = 31 * result + featureConfig.hashCode()
        result = 31 * result + texturePoolConfig.hashCode()
        result = 31 * result + (if (veControlSurface) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Lists all twenty fields by their property names, not their JSON keys, and renders each
        // nested config with its own toString.
        return "VENewConfig(" +
                "hardware=$hardware, " +
                "fps=$fps, " +
                "gopSize=$gopSize, " +
                "bps=$bps, " +
                "maxReaderCount=$maxReaderCount, " +
                "maxFreeCount=$maxFreeCount, " +
                "maxPreloadCount=$maxPreloadCount, " +
                "maxHwCount=$maxHwCount, " +
                "optConfig=$optConfig, " +
                "enableHighSpeed=$enableHighSpeed, " +
                "hwDecoder=$hwDecoder, " +
                "hwDecoderSize=$hwDecoderSize, " +
                "encodeProfile=$encodeProfile, " +
                "autoPrepare=$autoPrepare, " +
                "imageBufferConfig=$imageBufferConfig, " +
                "enableDropFrameWithoutAudio=$enableDropFrameWithoutAudio, " +
                "bpsConfig=$bpsConfig, " +
                "featureConfig=$featureConfig, " +
                "texturePoolConfig=$texturePoolConfig, " +
                "veControlSurface=$veControlSurface)"
    }
}
