package com.draletro.beauty.libgame.config

/**
 * 游戏模式下录制特效参数的预设默认值，按下标：
 * 0 强度，1 磨皮，2 美白，3 大眼，4 瘦脸，5 图层
 */
object EffectConstants {
    private val DEFAULT_VALUES = floatArrayOf(1.0f, 0.5f, 0.3f, 0.3f, 0.3f, 1.0f)

    fun getDefaultValue(index: Int): Float = DEFAULT_VALUES[index]
}
