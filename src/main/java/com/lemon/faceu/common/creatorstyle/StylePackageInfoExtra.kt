/*
 * Gson-mapped extra metadata for a style package, covering publish and rename flags, settings,
 * resource id, version limits, size, export time, tip text and duration, music settings, and
 * origin looks id and name.
 */
package com.lemon.faceu.common.creatorstyle

import com.google.gson.annotations.SerializedName

/**
 * Most JSON keys match the field names, but style_extra_has_publish maps to hasPublish and
 * lowerResolution maps to useLowerResolution.
 */
data class StylePackageInfoExtra (
    @SerializedName("style_extra_has_publish")
    var hasPublish: Boolean = false,

    @SerializedName("settings")
    var settings: String = "",

    @SerializedName("netResourceId")
    var netResourceId: String = "",

    var minSdkVersion: String = "7.7.0",

    var minAppVersion: String = "",

    @SerializedName("packageSize")
    var packageSize: Long = 0,

    @SerializedName("exportCostTime")
    var exportCostTime: Long = 0,

    @SerializedName("hasShowRename")
    var hasShowRename: Boolean = false,

    @SerializedName("lowerResolution")
    var useLowerResolution: Boolean = false,

    @SerializedName("tipsContent")
    var tipsContent: String = "",

    @SerializedName("tipsDuration")
    var tipsDuration: Long = 0L,

    var musicInfo: CreatorMusicInfo = CreatorMusicInfo(),

    @SerializedName("originLooksId")
    var originLooksId: String = "",

    @SerializedName("originLooksName")
    var originLooksName: String = ""
)
