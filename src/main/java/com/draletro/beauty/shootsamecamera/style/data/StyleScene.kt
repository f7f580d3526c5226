package com.draletro.beauty.shootsamecamera.style.data

/**
 * 套用特效的来源页
 */
enum class StyleScene {
    MAIN_CAMERA,
    SHOOT_SAME
}
