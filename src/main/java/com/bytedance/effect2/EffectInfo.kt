package com.bytedance.effect2

/**
 * Time-based lookups take a timestamp, while index-based lookups take a position in the effect
 * list.
 */
interface EffectInfo {
    fun getScaleRatio(canvasWidth: Int, canvasHeight: Int): Float
    fun getKeys(): Set<String>
    fun getMaxFrames(): Int
    fun getMinFrames(): Int
    fun getFrameRate(): Int
    fun getBitrate(): Int
    fun getOutputWidth(): Int
    fun getOutputHeight(): Int
    fun getFilterPath(): String?
    fun formatDuration(duration: Long): String?
    fun formatTimestamp(time: Long): String?
    fun formatTime(time: Long): String?
    fun isKeyFrameAt(time: Long): Boolean
    fun isSilentAt(time: Long): Boolean
    fun getLabelAt(time: Long): String?
    fun getEffectNameAt(index: Int): String?
    fun isEnabledAt(index: Int): Boolean
    fun isVisibleAt(index: Int): Boolean
    fun getPairAt(index: Int): Pair<String?, Int>?
    fun getEffectType(): Int
    fun getValueOf(key: String): Float
    fun hasKey(key: String): Boolean
}
