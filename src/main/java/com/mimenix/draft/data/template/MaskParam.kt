/*
 * Holds mask values for kotlinx.serialization, and any key absent on decode takes its default,
 * which is zero, false or aspectRatio 1.
 */
package com.mimenix.draft.data.template

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MaskParam(
    val width: Float = 0.0f,
    val height: Float = 0.0f,
    val centerX: Float = 0.0f,
    val centerY: Float = 0.0f,
    val rotation: Float = 0.0f,
    val feather: Float = 0.0f,
    val roundCorner: Float = 0.0f,
    val invert: Boolean = false,
    val aspectRatio: Float = 1.0f,
) {
    companion object
}
