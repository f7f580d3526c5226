/*
 * Declares seventeen nested singleton objects inside one holder object; each has an empty body, so
 * none carries constants or behaviour and each exists only as a name.
 */
package com.ss.android.vesdk.constant

/**
 * Command tag groups
 */
object VECommandTags {
    /**
     * BasicTag
     */
    object BaseTag

    /**
     * Like every sibling here, this object has no body, so referencing it yields only its
     * singleton instance.
     */
    object MakeUpSupplyTag

    object MakeUpStrengthenTag

    object TouchUpTag

    /**
     * FilterTag
     */
    object FilterTag

    /**
     * Make-up tag
     */
    object MakeUpTag

    object InfoStickerTag

    object AddInfoStickerType

    object ShapeChange

    object BeautyTag

    object NonautomaticTags

    /**
     * Layer blending mode
     */
    object LayerBlendMode

    object HSLTag

    object AdjustTag

    object BrightenTag

    object HappinessPanoramic

    object BodyChange
}
