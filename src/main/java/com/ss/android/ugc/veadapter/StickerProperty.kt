/*
 * Carries a sticker's position, scale, rotation and unrotated bounding box. The keyframe
 * constructor fills only the first three and leaves the box empty. Unlike the filter properties,
 * this is not a data class, so equality is by identity.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cutsame.model.autogen.StickerKeyframe

class StickerProperty(
    val position: FloatArrayValue = FloatArrayValue(listOf(0f, 0f)),
    val scale: FloatArrayValue = FloatArrayValue(listOf(1f, 1f)),
    val rotation: DoubleValue = DEFAULT_DOUBLE,
    var boundingBoxWithoutRotate: FloatArrayValue = FloatArrayValue(emptyList())
) : Property() {

    /**
     * Position and scale each become a two-element list of x then y, and the rotation's sign is
     * flipped.
     */
    constructor(frame: StickerKeyframe): this(
        FloatArrayValue(listOf(frame.position.x.toFloat(), frame.position.y.toFloat())),
        FloatArrayValue(listOf(frame.scale.x.toFloat(), frame.scale.y.toFloat())),
        DoubleValue(-frame.rotation)
    )
}
