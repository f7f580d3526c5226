package com.draletro.beauty.libgame.api.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 录制分段拼接后的视频
 *
 * @property videoPath 拼接后的视频路径
 * @property audioPath 拼接后的音频路径，没有录音时为 null
 */
@Keep
@Parcelize
data class ConcatVideoData(
    val videoPath: String,
    val audioPath: String?,
) : Parcelable
