package com.bytedance.effect2

/**
 * Maps effect ids and detail type ids to the tags and composer slots of the beauty effects. The
 * lookups that take a Long take an effect id; those that take an Int take a type id.
 */
interface EffectInfo {
    fun getScaleRatio(type: Int, value: Int): Float
    val filterTags: Set<String>
    val noseType: Int
    val faceDetailType: Int
    val beautyType: Int
    val beautyTailType: Int
    val bodyType: Int
    val maleMakeupType: Int
    val makeupTag: String
    fun getNoseTag(id: Long): String
    fun getFaceDetailTag(id: Long): String
    fun getBeautyTag(id: Long): String
    fun isBeautyTailEffect(id: Long): Boolean
    fun isSilentAt(id: Long): Boolean
    fun getSmoothTag(id: Long): String
    fun getTypeTag(type: Int): String
    fun isMaleMakeupType(type: Int): Boolean
    fun isLooksType(type: Int): Boolean
    fun getAdjustmentNameAndType(type: Int): Pair<String, Int>
    val looksType: Int
    fun getDefaultValue(tag: String): Float
    fun isSlimHipTag(tag: String): Boolean
}
