/*
 * Value holder whose explicit equals and hashCode cover the same four fields as the generated
 * ones, so two entries are equal only when id, length, resourceId and color all match.
 */
package com.draletro.beauty.mc.preview.panel.module.bean

data class FaceModelData(
    val id: String,
    val length: Int,
    val resourceId: Long,
    val color: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceModelData) return false

        if (id != other.id) return false
        if (length != other.length) return false
        if (resourceId != other.resourceId) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }
}
