/*
 * Describes one video slot of a template as parsed by Gson: its length, size, material, volume,
 * matting and effect settings. The raw gameplay string stays private and is read through
 * gamePlayAlgorithm and hasGamePlay.
 */
package com.draletro.beauty.libdrafteditor.entity

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

/**
 * The var fields can change after parsing, and because this is a data class, any such change
 * alters equals and hashCode.
 */
data class VideoFragment(
    @SerializedName("duration")
    val duration: Long = 0,
    @SerializedName("material_id")
    val materialId: String = "",
    @SerializedName("video_width")
    val videoWidth: Int = 0,
    @SerializedName("video_height")
    val videoHeight: Int = 0,
    @SerializedName("relation_video_group")
    var relationVideoGroup: String = "", //多段视频素材膜拜关联关系id，特效用
    @SerializedName("is_cartoon")
    var isCartoon: Boolean = false,
    @SerializedName("volume")
    var volume: Float = 0f, //0 为静音，1 为正常
    @SerializedName("cartoon_type")
    var cartoonType: Int = 0,
    @SerializedName("ai_matting")
    var aiMatting: Int = 0,//抠图 0: default, 1: alpha matting, 2: green matting
    @SerializedName("gameplay_algorithm")
    private val _gamePlayAlgorithm: String = "",
    @SerializedName("video_resource_id")
    val videoResourceId: String = "",
    @SerializedName("script_text")
    val scriptText: String = "" //绑定脚本id，已第一个为准
) {
    //玩法 ，可串联多个的用&分开， ‘’默认效果0，其他1～x
    val gamePlayAlgorithm: String
        get() = _gamePlayAlgorithm

    val hasGamePlay: Boolean
        get() {
            MethodCollector.i(72092)
            // A whitespace-only value counts as no gameplay, so " " gives false.
            val hasPlay = _gamePlayAlgorithm.isNotBlank()
            MethodCollector.o(72092)
            return hasPlay
        }
}
