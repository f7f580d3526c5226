package com.draletro.beauty.libgame.api.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * 合成视频额外参数
 *
 * @property outputVideoPath 合成后的视频路径（不带水印）
 * @property needWatermark 是否需要水印
 * @property outputVideoPathWithWatermark 合成后的视频路径（带水印）
 * @property watermarkExtra 水印信息
 */
@Keep
@Parcelize
data class CompileExtraParam(
    val outputVideoPath: String,
    val needWatermark: Boolean = false,
    val outputVideoPathWithWatermark: String? = null,
    val watermarkExtra: WatermarkData? = null,

    val compileStickerData: CompileStickerData? = null,
) : Parcelable
