package com.mimenix.feedx.information.model

/**
 * An avatar being cut from a picture: the size of the avatar to make (height, width), the part of
 * the picture it shows (its left-top and right-bottom corners, as fractions of the picture's width
 * and height) and the picture's file.
 */
data class AvatarEditData(
    val height: Int = 0,
    val width: Int = 0,
    val veTranslateLUX: Float = 0f,
    val veTranslateLUY: Float = 0f,
    val veTranslateRDX: Float = 1f,
    val veTranslateRDY: Float = 1f,
    val path: String = ""
)
