/*
 * Makes a TextureView follow a single-finger drag: it moves with the finger, shrinks, and fades
 * the parent's white background as the finger travels vertically. On ACTION_MOVE it writes the
 * shared drag state (offsets, scale, bgAlpha, dragStarted, isFinish), and ACTION_UP or
 * ACTION_CANCEL reads that state. If the view was pulled far enough downward, the registered
 * ExitCallback receives the final position and size. Otherwise the view animates back to its
 * origin. setExitCallback must be called before release for an exit to be reported.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.lm.components.log.Logger
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

class VideoTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {
    private var positionY = 0f

    // 垂直方向拖拽偏移量
    private var dragOffsetY = 0f

    // 手指落点的X坐标
    private var touchStartX = 0f

    // 手指落点的Y坐标
    private var touchStartY = 0f

    // 缩放大小
    private var scale = 1f

    // 背景透明度
    var bgAlpha = 1f

    /**
     * Read once at construction, and every drag threshold and ratio below is a fraction of this
     * pixel height.
     */
    private var screenHeight: Int = resources.displayMetrics.heightPixels
    /**
     * View是否已经关闭
     */
    var isFinish = false
        set(value) {
            Logger.d("VideoTextureView", "页面关闭 $value")
            field = value
        }

    /**
     * 是否开始拖动
     */
    var dragStarted = false

    private var downEvent: MotionEvent? = null

    var downTime: Long = 0


    /**
     * Clamps alpha to 0..1 and uses it as the alpha byte over white: 0.5 gives 127, "7f",
     * "#7fFFFFFF"; 0.02 gives 5, padded to "05" so the string stays eight hex digits.
     */
    fun alphaToColor(bgAlpha: Float): Int {
        return Color.parseColor(
            "#"
                    + Integer.toHexString(
                (min(1f, max(0f, bgAlpha)) * 255).toInt()
            )
                .lowercase(Locale.ROOT)
                .let { if (it.length < 2) "0$it" else it }
                    + "FFFFFF"
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // let gestureDetector handle the event first.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX
                touchStartY = event.rawY
                // applyDragTransform checks this reference, so after a reset to null no transform
                // is applied until the next ACTION_DOWN.
                downEvent = event
                positionY = this.top.toFloat()

                //记录下当前时间
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount != 1) {
                    return true
                }
                isFinish = false
                // 多指触控则不处理
                if (event.pointerCount > 1) {
                    return false
                }
                // Offsets are measured in raw screen coordinates from the down point, so the
                // translation follows the finger even though the view itself moves.
                val dragOffsetX: Float = event.rawX - touchStartX
                dragOffsetY = event.rawY - touchStartY
                applyDragTransform(dragOffsetX, dragOffsetY)
                //非垂直方向滑动，不做后续处理
                if (dragOffsetX.absoluteValue > dragOffsetY.absoluteValue) {
                    return true
                }
                // With a 2000 px screen, a drag starts once the vertical offset exceeds 60 px
                // (3%). Once started, it stays started until release, even if the finger comes
                // back.
                if (dragStarted || ((dragOffsetY / screenHeight).absoluteValue > 0.03 && event.pointerCount == 1)) {
                    dragStarted = true
                    singleTapListener?.onDragStateChanged(true)
                    //拖动已开始，请求父View不要拦截后续的Touch事件
                    this.parent.requestDisallowInterceptTouchEvent(true)
                }
                // An upward drag returns before the exit check, and isFinish was already reset
                // above, so only a downward pull can arm an exit.
                if (dragOffsetY < 0) {
                    return true
                }
                // Integer division: at 2000 px the exit arms past 333 px of downward travel, and
                // moving back above that on a later move disarms it.
                if (dragOffsetY > screenHeight / 6) {
                    isFinish = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isFinish) {
                    exitCallback?.let { exit ->
                        exit.onExitDrag(buildExitDragEvent(event))
                        // Cleared after the first report, so a later release does not deliver a
                        // second exit.
                        exitCallback = null
                    }
                } else {
                    // Resetting dragStarted and downEvent here stops further transforms until the
                    // next ACTION_DOWN.
                    animateBackToOrigin()
                    dragStarted = false
                    downEvent = null
                }
                singleTapListener?.onDragStateChanged(false)
            }
        }
        return true
    }

    private fun applyDragTransform(dragX: Float, dragY: Float) {
        if (downEvent == null || downEvent!!.pointerCount != 1) {
            return
        }
        // Scale and alpha change only while the offset is under a quarter screen. At 2000 px and
        // 400 px down: scale 0.8, bgAlpha 1 - 400/1000 = 0.6. Past 500 px both freeze while
        // translation continues.
        if (dragOffsetY.absoluteValue < screenHeight / 4) {
            scale = 1 - dragOffsetY.absoluteValue / screenHeight
            bgAlpha = 1f - (dragY.absoluteValue / (screenHeight / 2))
            ViewCompat.setScaleX(this, scale)
            ViewCompat.setScaleY(this, scale)
            (this.parent as ViewGroup).setBackgroundColor(
                alphaToColor(bgAlpha)
            )
        }
        ViewCompat.setTranslationX(this, dragX)
        ViewCompat.setTranslationY(this, dragY)
    }

    /**
     * The update listener only raises the background alpha, so with bgAlpha 0.6 the colour stays
     * until the animated fraction exceeds 0.6, then follows it to fully opaque.
     */
    private fun animateBackToOrigin() {
        this.animate()
            .setDuration(200)
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setUpdateListener { valueAnimator ->
                if (bgAlpha < valueAnimator.animatedFraction) {
                    (this@VideoTextureView.parent as ViewGroup).setBackgroundColor(
                        alphaToColor(
                            valueAnimator.animatedFraction
                        )
                    )
                }
            }
            .start()
    }

    /**
     * Adds half the scaled size to the window position. With location (100, 300), width 1080,
     * height 1920 and scale 0.8, this gives x 532, y 1068 and width 864.
     */
    fun buildExitDragEvent(event: MotionEvent): ExitDragEvent {
        val location = IntArray(2)
        getLocationInWindow(location)
        return ExitDragEvent(
            event,
            (location[0] + (scale * width / 2)).toInt(),
            (location[1] + (scale * height / 2)).toInt(),
            scale * width
        )
    }

    fun setExitCallback(viewCall: ExitCallback) {
        this@VideoTextureView.exitCallback = viewCall
    }

    fun setOnSingleTapListener(listener: OnSingleTapListener) {
        singleTapListener = listener
    }

    private var exitCallback: ExitCallback? = null

    private var gestureDetector: GestureDetector =
        GestureDetector(context, GestureDetector.SimpleOnGestureListener())

    private var singleTapListener: OnSingleTapListener? = null

}
