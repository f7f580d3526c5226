package com.lemon.faceu.common.utils.metadata

import com.google.gson.annotations.SerializedName

/**
 * @param sourceType 生产者的类型，用来标识哪个产品
 *
 * 统一使用"douyin_beauty_me"
 */
data class VideoMetadata(
    @SerializedName("data")
    val data: DouyinVideoMetadata,
    @SerializedName("source_type")
    val sourceType: String = "douyin_beauty_me"
)
