package com.draletro.beauty.libgame.controller.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.draletro.beauty.libgame.controller.GameController
import com.draletro.beauty.libgame.widget.GestureCallback

/**
 * 录制手势：单击对焦，双击切换前后置，双指缩放预览
 */
class DefaultRecordGestureCallback(private val gameController: GameController) : GestureCallback {

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 4f
    }

    private var zoom = MIN_ZOOM
    private var gestureStartZoom = MIN_ZOOM

    override fun onTouchDown(event: MotionEvent?) {
        gestureStartZoom = zoom
    }

    override fun onTouchUp(event: MotionEvent?) {
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        zoom = (zoom * detector.scaleFactor).coerceIn(MIN_ZOOM, MAX_ZOOM)
        gameController.setZoom(zoom)
        return true
    }

    override fun onScaleEnd(scaleFactor: Float) {
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        gameController.switchCamera()
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        gameController.setFocus(e.x, e.y)
        return true
    }
}
