package com.draletro.beauty.libgame.api.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * 贴纸数据
 *
 * @property score 分数
 * @property stickerId 贴纸 id
 */
@Keep
@Parcelize
data class CompileStickerData(
    val score: Int,
    val stickerId: String,
) : Parcelable
