/*
 * Holds one effect resource's ids, unpack path and display data as read-only fields, with
 * equality, hashing and text built from all nine fields.
 */
package com.draletro.beauty.libdrafteditor.entity

class EffectResource(
    val effectId: String,
    val resourceId: String,
    val unzipPath: String,
    val platform: String = "all",
    val name: String = "",
    val order: Int = -1,
    val status: EffectResourceStatus = EffectResourceStatus.VISIBLE,
    val categoryId: String = "",
    val categoryName: String = ""
){
    /**
     * No-argument constructor: the three ids and paths are empty, platform is "all", order is -1
     * and status is VISIBLE.
     */
    constructor() : this("", "", "")

    /**
     * Two instances are equal only when all nine fields match, so a different order or category
     * makes them unequal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is EffectResource && effectId == other.effectId
                && resourceId == other.resourceId
                && unzipPath == other.unzipPath
                && platform == other.platform
                && name == other.name
                && order == other.order
                && status == other.status
                && categoryId == other.categoryId
                && categoryName == other.categoryName)

    /**
     * Folds the same nine fields as equals with a multiplier of 31, so equal objects hash the
     * same; changing the field order changes the hash.
     */
    override fun hashCode(): Int {
        var result = effectId.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + unzipPath.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        return result
    }

    override fun toString(): String {
        return "LvTemplateEffect(effectId=$effectId, resourceId=$resourceId, unzipPath=$unzipPath, platform=$platform, name=$name, order=$order, status=$status, categoryId=$categoryId, categoryName=$categoryName)"
    }


}
