package com.bytedance.effect2

/**
 * Maps effect ids and detail type ids to the tags and composer slots of the beauty effects. The
 * lookups that take a Long take an effect id; those that take an Int take a type id.
 */
interface EffectInfo {
    fun getScaleRatio(canvasWidth: Int, canvasHeight: Int): Float
    val keys: Set<String>
    val noseType: Int
    val faceDetailType: Int
    val beautyType: Int
    val beautyTailType: Int
    val bodyType: Int
    val outputHeight: Int
    val filterPath: String
    fun getNoseTag(id: Long): String
    fun getFaceDetailTag(id: Long): String
    fun getBeautyTag(id: Long): String
    fun isKeyFrameAt(time: Long): Boolean
    fun isSilentAt(time: Long): Boolean
    fun getLabelAt(time: Long): String
    fun getEffectNameAt(index: Int): String
    fun isEnabledAt(index: Int): Boolean
    fun isVisibleAt(index: Int): Boolean
    fun getPairAt(index: Int): Pair<String, Int>
    val effectType: Int
    fun getValueOf(key: String): Float
    fun hasKey(key: String): Boolean
}
