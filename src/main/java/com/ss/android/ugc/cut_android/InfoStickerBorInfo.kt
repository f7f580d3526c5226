/*
 * Immutable sticker position, size and angle, with data-class equality, hashing and copy.
 */
package com.ss.android.ugc.cut_android

data class InfoStickerBorInfo(val x: Float,
                              val y: Float,
                              val width: Float,
                              val height: Float,
                              val angle: Float)
