/*
 * Holds video recording options as fields, each tagged with a CoreSettingsHandler.ConfigHandler
 * key, and ffmpegPreset also with an alias. The init block calls reset, so a new instance starts
 * with ffmpegPreset 1 instead of its declared 0. Three fields are @JvmField, so Java callers see
 * them as plain public fields. The rest are read through the methods here.
 */
package com.bytedance.corecamera.config.data

class RecordInfo : SettingsBinder() {

    /**  Encoding speed */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EncodeSpeed

    @CoreSettingsHandler.ConfigHandler(key = "useFFmpegComposer")
    private var useFFmpegComposer = false

    @EncodeSpeed
    @CoreSettingsHandler.ConfigHandler(key = "ffmpegPreset", alias = "convertPreset")
    private var ffmpegPreset = 0

    @JvmField
    @CoreSettingsHandler.ConfigHandler(key = "composewithsamesize")
    var composeWithSameSize = false

    @JvmField
    @CoreSettingsHandler.ConfigHandler(key = "usesystemtime")
    var useSystemTime = false

    @JvmField
    @CoreSettingsHandler.ConfigHandler(key = "usexiaomicompat")
    var useXiaomiCompat = false

    @CoreSettingsHandler.ConfigHandler(key = "useFFmpeg")
    private var useFFmpeg = false

    @CoreSettingsHandler.ConfigHandler(key = "usepboreader")
    private var usePboReader = false

    @CoreSettingsHandler.ConfigHandler(key = "usemultipleof16")
    private var useMultipleOf16 = false

    init {
        reset()
    }

    /**
     * 是否使用FFmpeg
     */
    fun isUseFFmpeg(): Boolean {
        return useFFmpeg
    }

    /**
     * 是否是16的倍数或者使用FFmpeg
     */
    fun usesFFmpegOrMultipleOf16(): Boolean {
        // True when either flag is set; for example, useMultipleOf16 false and useFFmpeg true
        // gives true.
        return useMultipleOf16 || useFFmpeg
    }

    /**
     * Dump for debug
     */
    fun dump(): String {
        // A raw string without trimIndent, so every line keeps its leading spaces; useMultipleOf16
        // is not listed.
        return """
            useXiaomiCompat: $useXiaomiCompat
            useFFmpeg: $useFFmpeg
            usePboReader: $usePboReader
            useFFmpegComposer: $useFFmpegComposer
            ffmpegPreset: $ffmpegPreset
            composeWithSameSize: $composeWithSameSize
            useSystemTime: $useSystemTime

            """
    }

    /**
     * Reset config.
     */
    fun reset() {
        // useMultipleOf16 is not touched here and keeps its current value.
        useXiaomiCompat = false
        useFFmpeg = false
        usePboReader = false //  Using Pbo Reader.
        useFFmpegComposer = false
        //  encode speed, use EncodeSpeed annotation.
        ffmpegPreset = 1
        composeWithSameSize = false
        useSystemTime = false
    }

    companion object
}
