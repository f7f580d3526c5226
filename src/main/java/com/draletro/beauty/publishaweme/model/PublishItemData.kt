/*
 * Gson-mapped record of a published item; awemeId is the only property without a default, so
 * Kotlin callers must always supply it.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PublishItemData(
    @SerializedName("moment_id")
    val momentId: Long = 0,
    @SerializedName("aweme_id")
    val awemeId: Long,
    @SerializedName("client_id")
    val clientId: String = "",
    @SerializedName("aweme_uid")
    val awemeUid: String = "",
    @SerializedName("aweme_video_id")
    val awemeVideoId: String = ""
)
