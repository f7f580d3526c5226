package com.draletro.beauty.uiwidget.view

import android.view.MotionEvent

/**
 * Snapshot of the released view, handed to ExitCallback when a drag finishes.
 */
data class ExitDragEvent(
    private val mExitTouchEvent: MotionEvent, // 导致退出拖拽的最后事件
    private val exitViewLocationX: Int, //  视图最后屏幕位置 X 轴
    private val exitViewLocationY: Int, // 视图最后屏幕位置 Y 轴
    private val exitViewWidth: Float // 视图最后宽度
)
