package com.draletro.beauty.libgame.model

/**
 * 交给特效处理的手势
 */
sealed class GestureEvent

/**
 * 触摸；type 为 -1 时不带触摸类型
 */
class TouchGestureEvent(val type: Int, val x: Float, val y: Float) : GestureEvent()

/**
 * 拖动：位置、位移与速度因子
 */
class PanGestureEvent(val x: Float, val y: Float, val dx: Float, val dy: Float, val factor: Float) : GestureEvent()

/**
 * 缩放：缩放倍数与速度因子
 */
class ScaleGestureEvent(val scale: Float, val factor: Float) : GestureEvent()
