package com.draletro.beauty.libgame.model

/**
 * 特效 SDK 发来的消息：消息 id、两个参数与附带文本
 */
abstract class EffectMessage(
    val msgId: Int,
    val arg1: Int,
    val arg2: Int,
    val msg: String?,
)

/**
 * 其他未单独处理的特效消息
 */
class DefaultEffectMessage(msgId: Int, arg1: Int, arg2: Int, msg: String?) : EffectMessage(msgId, arg1, arg2, msg)

/**
 * 特效加载完成；arg1 不为 0 时需要上报加载
 */
class EffectLoadMessage(msgId: Int, arg1: Int, arg2: Int, msg: String?) : EffectMessage(msgId, arg1, arg2, msg) {
    val shouldReport: Boolean get() = arg1 != 0
}

/**
 * 特效检测到人脸，游戏开始
 */
class FaceEffectMessage(msgId: Int, arg1: Int, arg2: Int, msg: String?) : EffectMessage(msgId, arg1, arg2, msg)

/**
 * 游戏结束；arg1 为得分
 */
class GameStopMessage(msgId: Int, arg1: Int, arg2: Int, msg: String?) : EffectMessage(msgId, arg1, arg2, msg) {
    val score: Int get() = arg1
}

/**
 * 游戏进度与人数模式：arg1 为进度，文本为人数模式（singlePerson、doublePerson、triplePerson）
 */
class FilterEffectMessage(msgId: Int, arg1: Int, arg2: Int, msg: String?) : EffectMessage(msgId, arg1, arg2, msg) {
    val personMode: String get() = msg ?: ""
    val progressValue: Int get() = arg1
}
