package com.draletro.beauty.libgame.model

/**
 * 手势交给谁处理：录制控制（对焦、缩放、切换镜头）或特效（游戏贴纸的触摸）
 */
enum class GestureMode {
    GESTURE_RECORD, GESTURE_EFFECT
}
