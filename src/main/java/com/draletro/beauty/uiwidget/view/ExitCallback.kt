package com.draletro.beauty.uiwidget.view

/**
 * Called at most once per registration; the view clears it after calling.
 */
interface ExitCallback {
    /**
     * mExitTouchEvent 导致退出拖拽的最后事件
     * exitViewLocationX  视图最后屏幕位置 X 轴
     * exitViewLocationY  视图最后屏幕位置 Y 轴
     * exitViewWidth  视图最后宽度
     */
    fun onExitDrag(exitEvent: ExitDragEvent)
}
