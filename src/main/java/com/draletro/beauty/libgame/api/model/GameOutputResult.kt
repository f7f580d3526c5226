/*
 * Holds one finished game's output as a Parcelable value that can be passed between Android
 * components.
 */
package com.draletro.beauty.libgame.api.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from these constructor properties; only preNavigationBarHeight
 * has a default, 0.
 */
@Keep
@Parcelize
data class GameOutputResult(
    val effectId: String?,
    val gameScore: Int,
    val hadLeaderFace: Boolean,
    val lastFrame: String,
    val shareCoverFrame: String,
    val preNavigationBarHeight: Int = 0,
    val challengeId: String?,
    val concatVideoData: ConcatVideoData,
) : Parcelable
