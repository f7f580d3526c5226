/*
 * Holds editor engine settings as mutable properties with built-in defaults, which callers
 * overwrite after construction. toString joins two partial strings and covers most fields but not
 * all of them. As a Parcelable it carries no field values: writeToParcel emits one marker int, and
 * Creator builds a fresh default instance from that marker.
 */
package com.draletro.beauty.libdrafteditor.util

import android.os.Parcel
import android.os.Parcelable

class VeInitConfig() : Parcelable {
    var hwEncoder = true
    var fps = 30
    var gopSize = 35
    /**
     * Takes an Int argument, but the default ignores it and returns 10 * 1000 * 1000 = 10,000,000
     * for every input, so bps(0) and bps(5) both give 10,000,000.
     */
    var bps: (vlv: Int) -> Int = { 10 * 1000 * 1000 }
    /**
     * This is a lambda rather than a value, so it is evaluated each time it is called, including
     * on every toString.
     */
    var useMaterialBps: () -> Boolean = { false }
    var optConfig = 945535403
    var enableHighSpeed = true
    var hwDecoder = true
    var hwDecoderSize = 1080
    var logToLogcat = false
    var encodeProfile = "base"
    var byteVC1HwDecoder = false
    var autoPrepare = true
    // VE 图片缓存相关配置
    var veImageBufferConf: VeImageBufferConfig = VeImageBufferConfig()
    // VE 解码器数量限制配置
    var veVideoReaderLimit: VeVideoReaderLimit = VeVideoReaderLimit()
    // VE 无音轨时，开启丢帧优化策略
    var enableDropFrameWithoutAudio = true
    // 多线程解码
    var enableMultiThreadDecode = false
    var enableSeekAndPreloadOpt = false
    var enableOptPlayBackDropFrame = false
    var enableAVSync2 = false
    var effectFeatureConfig = ""
    var texturePoolConfig = TexturePoolConfig()
    // 硬解优化参数
    var veHwDecodeParam = VeHwDecodeParam()
    // 丢帧优化参数
    var veDropFrameParam = VeDropFrameParam()
    var veControlSurface = false
    var maxProductOfSizeAndFps :Long = -1
    var veABTestConfigValue :String = ""
    var veStableABConfigValue :String = ""
    var enableTransCodeOptimize : Boolean = false

    var cutSameCompileJson :String = ""
    var toolsCompileJson  :String = ""
    var toolsCompile  = CompileConfig()
    var enableFragmentationCompile  = false
    var canImport10Bit  = false

    /**
     * Neither part includes bps, effectFeatureConfig, texturePoolConfig, veHwDecodeParam,
     * veDropFrameParam or veControlSurface.
     */
    override fun toString(): String {
        return toStringPart1() + toStringPart2()
    }

    /**
     * Ends with ", " and no closing parenthesis, so it only forms a complete string when
     * toStringPart2 follows it. Nested configs print through their own toString.
     */
    fun toStringPart1(): String {
        return "VeInitConfig(hwEncoder=$hwEncoder, fps=$fps, " +
                "gopSize=$gopSize, useMaterialBps=${useMaterialBps.invoke()}, " +
                "optConfig=$optConfig, enableHighSpeed=$enableHighSpeed, " +
                "hwDecoder=$hwDecoder, hwDecoderSize=$hwDecoderSize, " +
                "logToLogcat=$logToLogcat, encodeProfile='$encodeProfile', " +
                "byteVC1HwDecoder=$byteVC1HwDecoder, autoPrepare=$autoPrepare, " +
                "veImageBufferConf=$veImageBufferConf, veVideoReaderLimit=$veVideoReaderLimit, " +
                "enableDropFrameWithoutAudio=$enableDropFrameWithoutAudio, " +
                "enableMultiThreadDecode=$enableMultiThreadDecode, " +
                "enableSeekAndPreloadOpt=$enableSeekAndPreloadOpt, " +
                "enableOptPlayBackDropFrame=$enableOptPlayBackDropFrame, " +
                "enableAVSync2=$enableAVSync2, " +
                "maxProductOfSizeAndFps=$maxProductOfSizeAndFps, " +
                "veABTestConfigValue='$veABTestConfigValue', " +
                "veStableABConfigValue='$veStableABConfigValue', " +
                "enableTransCodeOptimize=$enableTransCodeOptimize, "
    }

    fun toStringPart2(): String {
        return "cutSameCompileJson='$cutSameCompileJson', " +
                "toolsCompileJson='$toolsCompileJson', " +
                "toolsCompile=$toolsCompile, " +
                "enableFragmentationCompile=$enableFragmentationCompile, " +
                "canImport10Bit=$canImport10Bit)"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is written; a parceled config comes back with default values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<VeInitConfig?> {
        override fun createFromParcel(parcel: Parcel): VeInitConfig? {
            // Reads exactly the one int that writeToParcel wrote, which keeps the parcel position
            // aligned for whatever follows. A 0 at that position yields null instead of a config.
            return if (parcel.readInt() != 0) VeInitConfig() else null
        }

        /**
         * Every entry starts as null, and the element type is nullable to match createFromParcel.
         */
        override fun newArray(size: Int): Array<VeInitConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VeInitConfig?> = Creator()
    }
}
