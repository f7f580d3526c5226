package com.draletro.beauty.libgame.widget

import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * GestureDetectFrameLayout 识别出的手势交给它处理
 */
interface GestureCallback {
    fun onTouchDown(event: MotionEvent?)

    fun onTouchUp(event: MotionEvent?)

    fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean

    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    fun onScale(detector: ScaleGestureDetector): Boolean

    /**
     * @param scaleFactor 手势结束时最后一次被接受的缩放倍数
     */
    fun onScaleEnd(scaleFactor: Float)

    fun onDoubleTap(e: MotionEvent): Boolean

    fun onSingleTapConfirmed(e: MotionEvent): Boolean
}
