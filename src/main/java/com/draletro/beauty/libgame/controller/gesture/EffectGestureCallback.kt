package com.draletro.beauty.libgame.controller.gesture

import android.app.Application
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.draletro.beauty.libgame.controller.GameController
import com.draletro.beauty.libgame.model.PanGestureEvent
import com.draletro.beauty.libgame.model.ScaleGestureEvent
import com.draletro.beauty.libgame.model.TouchGestureEvent
import com.draletro.beauty.libgame.widget.GestureCallback

/**
 * 特效手势：触摸、拖动与缩放交给游戏特效，坐标按屏幕尺寸归一到 0..1
 */
class EffectGestureCallback(
    private val application: Application,
    private val gameController: GameController,
) : GestureCallback {

    private val screenWidth get() = application.resources.displayMetrics.widthPixels.toFloat()
    private val screenHeight get() = application.resources.displayMetrics.heightPixels.toFloat()

    private fun send(event: com.draletro.beauty.libgame.model.GestureEvent) {
        gameController.effectController.effectEngine.onGestureEvent(event)
    }

    override fun onTouchDown(event: MotionEvent?) {
        event ?: return
        send(TouchGestureEvent(MotionEvent.ACTION_DOWN, event.x / screenWidth, event.y / screenHeight))
    }

    override fun onTouchUp(event: MotionEvent?) {
        event ?: return
        send(TouchGestureEvent(MotionEvent.ACTION_UP, event.x / screenWidth, event.y / screenHeight))
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        send(PanGestureEvent(e2.x / screenWidth, e2.y / screenHeight, -distanceX / screenWidth, -distanceY / screenHeight, 1f))
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        send(ScaleGestureEvent(detector.scaleFactor, 1f))
        return true
    }

    override fun onScaleEnd(scaleFactor: Float) {
    }

    override fun onDoubleTap(e: MotionEvent): Boolean = false

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        send(TouchGestureEvent(-1, e.x / screenWidth, e.y / screenHeight))
        return true
    }
}
