/*
 * Holds one guide entry's picture URL, brush id, title, subtitle and button text as read-only
 * strings, with value equality over all five fields.
 */
package com.lemon.brush.data

class BrushGuideInfo (
    val picUrl : String,
    val brushId : String,
    val title : String,
    val subTitle : String,
    val buttonText : String
) {
    override fun equals(other: Any?) = this === other || other is BrushGuideInfo && other.picUrl == this.picUrl && other.brushId == this.brushId
            && other.title == this.title && other.subTitle == this.subTitle && other.buttonText == this.buttonText

    /**
     * Folds the five field hashes with a multiplier of 31 in constructor order, so objects that
     * are equal by equals always hash equal.
     */
    override fun hashCode() = (((picUrl.hashCode() * 31 + brushId.hashCode()) * 31 + title.hashCode()) * 31 + subTitle.hashCode()) * 31 + buttonText.hashCode()

    override fun toString() = "BrushGuideInfo(picUrl=$picUrl, brushId=$brushId, title=$title, subTitle=$subTitle, buttonText=$buttonText)"


}
