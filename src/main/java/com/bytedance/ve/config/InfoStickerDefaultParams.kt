/*
 * Default transform and display values for an info sticker, mapped from JSON by the Gson field
 * names. The secondary constructors set only position or only rotation and keep every other
 * default.
 */
package com.bytedance.ve.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InfoStickerDefaultParams(
    @SerializedName("alpha")
    val alpha: Double = 1.0,
    @SerializedName("flip_x")
    val flipX: Boolean = false,
    @SerializedName("flip_y")
    val flipY: Boolean = false,
    @SerializedName("pos_x")
    val posX: Double = 0.0,
    @SerializedName("pos_y")
    val posY: Double = 0.0,
    @SerializedName("rotate")
    val rotate: Double = 0.0,
    @SerializedName("scale")
    val scale: Double = 1.0,
    @SerializedName("visible")
    val visible: Boolean = true
) {
    /**
     * For example, InfoStickerDefaultParams(0.5, 0.2) gives alpha 1.0, scale 1.0, rotate 0.0, no
     * flips and visible true.
     */
    constructor(posX: Double, posY: Double) : this(
        1.0,
        false,
        false,
        posX,
        posY,
        0.0,
        1.0,
        true
    )

    /**
     * Keeps the primary defaults, with the position held at 0.0, 0.0.
     */
    constructor(rotate: Double) : this(
        1.0,
        false,
        false,
        0.0,
        0.0,
        rotate,
        1.0,
        true
    )
}
