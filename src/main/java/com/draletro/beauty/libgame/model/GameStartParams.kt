package com.draletro.beauty.libgame.model

/**
 * 开始一段游戏录制的参数
 *
 * @property speed 录制速度
 * @property effectId 游戏特效 id
 * @property rotation 录制画面的旋转角度
 */
data class GameStartParams(
    val speed: Float,
    val effectId: String,
    val rotation: Int,
)
