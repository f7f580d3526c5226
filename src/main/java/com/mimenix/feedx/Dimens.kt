package com.mimenix.feedx

import com.mimenix.infrastructure.util.DimensionUtils

/** Sizes of the profile page's header, in pixels. */
object Dimens {
    private fun dp(value: Float) = DimensionUtils.dpToPx(value)

    fun moreIconSize() = dp(24f)

    fun userIconSize() = dp(80f)
    fun userIconMarginLeft() = dp(16f)
    fun userIconMarginTop() = dp(16f)
    fun userIconMarginRight() = dp(16f)
    fun userIconMarginBottom() = dp(8f)

    fun userNameMarginLeft() = dp(16f)
    fun userNameMarginTop() = dp(8f)
    fun userNameMarginRight() = dp(16f)
    fun userNameMarginBottom() = dp(4f)
    fun userNameTextSize() = dp(20f).toFloat()

    fun followButtonWidth() = dp(96f)
    fun followButtonMutualWidth() = dp(120f)
    fun followButtonHeight() = dp(32f)
    fun followButtonMarginLeft() = dp(0f)
    fun followButtonMarginTop() = dp(16f)
    fun followButtonMarginRight() = dp(16f)
    fun followButtonMarginBottom() = dp(0f)

    fun followButton2Width() = dp(72f)
    fun followButton2Height() = dp(28f)
    fun followButton2TextSize() = dp(12f)

    fun editButtonWidth() = dp(96f)
    fun editButtonHeight() = dp(32f)
    fun editButtonMarginLeft() = dp(0f)
    fun editButtonMarginTop() = dp(16f)
    fun editButtonMarginRight() = dp(16f)
    fun editButtonMarginBottom() = dp(0f)

    fun creatorAcademyWidth() = dp(120f)
    fun creatorAcademyHeight() = dp(32f)
    fun creatorAcademyMarginLeft() = dp(16f)
    fun creatorAcademyMarginTop() = dp(8f)
    fun creatorAcademyMarginRight() = dp(16f)
    fun creatorAcademyMarginBottom() = dp(8f)

    fun signatureMarginLeft() = dp(16f)
    fun signatureMarginTop() = dp(4f)
    fun signatureMarginRight() = dp(16f)
    fun signatureMarginBottom() = dp(4f)
    fun signatureTextSize() = dp(13f).toFloat()

    fun followLayoutMarginLeft() = dp(16f)
    fun followLayoutMarginTop() = dp(8f)
    fun followLayoutMarginRight() = dp(16f)
    fun followLayoutMarginBottom() = dp(8f)
    fun countPaddingVertical() = dp(4f)
    fun countPaddingHorizontal() = dp(12f)
    fun countTextSize() = dp(14f).toFloat()

    fun userLayoutMarginLeft() = dp(0f)
    fun userLayoutMarginTop() = dp(0f)
    fun userLayoutMarginRight() = dp(0f)
    fun userLayoutMarginBottom() = dp(0f)

    fun douyinTextSize() = dp(12f).toFloat()
    fun userIdTextSize() = dp(12f).toFloat()
}
