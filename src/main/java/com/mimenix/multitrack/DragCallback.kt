package com.mimenix.multitrack

/**
 * Callbacks arrive in order: one onDragStart, any number of onDrag calls, then endDrag.
 */
interface DragCallback {
    /**
     * 开始拖拽回调
     */
    fun onDragStart()

    /**
     * 拖动更新回调
     *
     * @param x 当前触摸点坐标X
     * @param y 当前触摸点坐标Y
     * @param dx 从拖动开始到现在 X轴偏移量
     * @param dy 从拖动开始到现在 Y轴偏移量
     */
    fun onDrag(x: Float, y: Float, dx: Float, dy: Float)

    /**
     * 结束拖拽
     */
    fun endDrag()

}
