package com.draletro.beauty.libgame.api.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * 合成视频结果
 *
 * @property videoPath 合成后的视频路径（不带水印）
 * @property videoPathWithWatermark 合成后的视频路径（带水印）
 * @property videoWidth 合成视频宽
 * @property videoHeight 合成视频高
 * @property videoLength 合成视频时长
 * @property audioLength 音频时长
 */
@Keep
@Parcelize
data class CompileResult(
    val videoPath: String,
    val videoPathWithWatermark: String?,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoLength: Float,
    val audioLength: Float,
) : Parcelable
