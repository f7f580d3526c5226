package com.draletro.beauty.uiwidget.view

/**
 * 用于处理轻触或拖拽事件
 */
interface OnSingleTapListener {
    /**
     * 触发轻触事件
     */
    fun onSingleTap()

    /**
     * 拖拽状态变更
     * @param isStart true 触发拖拽行为 false 手指已松开，拖动行为终止
     */
    fun onDragStateChanged(isStart: Boolean)
}
