/*
 * Segmented toggle that draws a rounded selection rect behind its children and moves it between
 * dividerCount equal slots. Slot width is the view width minus padding on both sides and spacing
 * between slots. The rect is created in the first dispatchDraw, once the width is known, and a
 * selectItem made before then is replayed there without animation. A tap selects the slot under
 * the finger and a drag moves the rect freely; lifting the finger snaps to the slot under the
 * rect's center. Animated moves reuse one ValueAnimator, whose update listener moves the rect and
 * whose end callback clears animating and notifies posChangeListener.
 */
package com.draletro.beauty.uiwidget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.DensityUtils

class ToggleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Gets the target index and animated fraction on each frame of an animated move.
     */
    var animListener: AnimListener? = null
    @JvmField
    var posChangeListener: PosChangeListener? = null

    /**
     * Changing this recomputes itemWidth from the current width, but the rect is not resized until
     * it is next moved.
     */
    var dividerCount: Int = 2
        set(value) {
            MethodCollector.i(75021)
            field = value
            itemWidth = computeItemWidth()
            MethodCollector.o(75021)
        }

    var paddingSize = 0f
    var spacingSize = 0f

    /**
     * Set to a 50dp value in init, then replaced by computeItemWidth on the first draw.
     */
    var itemWidth = 0f

    /**
     * Null until the first dispatchDraw; selection rect in view coordinates.
     */
    var rect: RectF? = null

    private var radius = 0f

    private val gestureDetector: GestureDetector
    private val borderPaint: Paint

    private fun computeItemWidth(): Float {
        MethodCollector.i(75029)
        // Width 300, dividerCount 3, spacing 6 and padding 4 give (300 - 12 - 8) / 3 ≈ 93.33.
        val ret = (width.toFloat() - (dividerCount - 1) * spacingSize - paddingSize * 2) / dividerCount
        MethodCollector.o(75029)
        return ret
    }

    var currentIndex: Int = 0
    var previousIndex: Int = 0

    private var animator: ValueAnimator? = null
    var animating = false

    // for init
    private var pendingSync = false

    /**
     * 选中某idx
     */
    fun selectItem(idx: Int, needAnim: Boolean = true) {
        MethodCollector.i(75025)

        // Slot idx starts after the padding, idx slot widths and idx gaps. With padding 4, width
        // 93.33 and spacing 6, slot 2 starts at 4 + 186.67 + 12 = 202.67.
        val targetLeft = paddingSize + idx * itemWidth + spacingSize * idx
        // While an animation runs, new selections are dropped entirely, including the index
        // change.
        if (animating) {
            MethodCollector.o(75025)
            return
        }

        previousIndex = currentIndex
        currentIndex = idx

        // Before the first draw only the indices are recorded; dispatchDraw replays this
        // selection.
        if (rect == null) {
            pendingSync = true
            MethodCollector.o(75025)
            return
        }

        // If the rect is already at the target, only its width is fixed and a changed index is
        // reported; no animator starts.
        if (rect?.left == targetLeft && needAnim) {
            if (currentIndex != previousIndex) {
                posChangeListener?.onPositionChanged(currentIndex)
            }
            rect?.right = rect!!.left + itemWidth
            invalidate()
            MethodCollector.o(75025)
            return
        }

        val rectf = rect
        if (rectf != null) rectf.run {
            if (needAnim) {
                animating = true

                // The animator and its listeners are built once around this rect. Later calls only
                // retarget it from the current left.
                if (animator == null) {
                    animator = ValueAnimator.ofFloat(left, targetLeft)
                    animator?.run {
                        duration = 100
                        interpolator = DecelerateInterpolator()
                        addUpdateListener(RectUpdateListener(rectf, this@ToggleLayout, needAnim, targetLeft))
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                            // Position listeners hear about an animated selection only after the
                            // slide finishes.
                            override fun onAnimationEnd(animation: Animator?) {
                                MethodCollector.i(75020)
                                animating = false
                                if (currentIndex != previousIndex) {
                                    posChangeListener?.onPositionChanged(currentIndex)
                                }
                                MethodCollector.o(75020)
                            }

                            override fun onAnimationCancel(animation: Animator?) {

                            }

                            override fun onAnimationStart(animation: Animator?) {

                            }
                        })
                    }

                }
                animator?.setFloatValues(left, targetLeft)
                animator?.start()
            } else {
                // Moves without animation jump at once and do not notify posChangeListener.
                left = targetLeft
                right = left + itemWidth
                invalidate()
            }
        }

        MethodCollector.o(75025)
    }

    init {
        MethodCollector.i(75030)

        // Padding and spacing come from dimension resources through FuCore's context.
        paddingSize = FuCore.getCore().context.resources.getDimension(R.dimen.toggle_layout_padding_size)
        spacingSize = FuCore.getCore().context.resources.getDimension(R.dimen.toggle_layout_spacing_size)
        itemWidth = DensityUtils.dpToPx(50.0f).toFloat()
        radius = DensityUtils.dpToPx(18.0f).toFloat()

        borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FFFFFF")
        }

        val gestureListener = object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                MethodCollector.i(75013)
                MethodCollector.o(75013)
                return false
            }

            override fun onShowPress(e: MotionEvent) {
                MethodCollector.i(75014)
                MethodCollector.o(75014)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                MethodCollector.i(75015)
                // Maps x across the full width into dimensionless slots, ignoring padding and
                // spacing. For example, x 150 in width 300 with 3 slots gives floor(1.5) = 1.
                val idx = Math.floor(e.x.toDouble() / width * dividerCount).toInt()
                selectItem(idx)
                MethodCollector.o(75015)
                return true
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                MethodCollector.i(75016)
                rect?.run {
                    // distanceX is the previous x minus the current x, so subtracting it moves the
                    // rect with the finger. Left is then clamped between paddingSize and width -
                    // paddingSize - rect width.
                    left -= distanceX
                    if (left <= paddingSize) {
                        left = paddingSize
                    } else if (left + width() + paddingSize >= width) {
                        left = width - paddingSize - width()
                    }
                    right = left + itemWidth
                    invalidate()
                }
                MethodCollector.o(75016)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                MethodCollector.i(75017)
                MethodCollector.o(75017)
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                MethodCollector.i(75018)
                MethodCollector.o(75018)
                return false
            }

        }

        gestureDetector = GestureDetector(context, gestureListener)
        MethodCollector.o(75030)
    }

    fun setPosChangeListener(listener: PosChangeListener) {
        MethodCollector.i(75022)
        posChangeListener = listener
        MethodCollector.o(75022)
    }

    interface PosChangeListener {
        fun onPositionChanged(position: Int)
    }

    interface AnimListener {
        fun onChange(idx: Int, ratio: Float)
    }

    fun setOnAnimListener(listener: AnimListener) {
        MethodCollector.i(75023)
        animListener = listener
        MethodCollector.o(75023)
    }

    /**
     * 全模式时滑块为20%白色，否则为白色
     */
    fun setFullMode(isFullMode: Boolean) {
        MethodCollector.i(75024)
        if (isFullMode) {
            borderPaint.color = ContextCompat.getColor(FuCore.getCore().context, R.color.white_twenty_percent)
        } else {
            borderPaint.color = ContextCompat.getColor(FuCore.getCore().context, R.color.white)
        }
        invalidate()
        MethodCollector.o(75024)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        MethodCollector.i(75028)

        if (rect == null) {
            // The width is known at draw time, so the slot width and a rect spanning the height
            // minus padding are built here.
            itemWidth = computeItemWidth()
            rect = RectF(paddingSize, paddingSize, itemWidth + paddingSize, height - paddingSize)
            if (pendingSync) {
                // Replays a selectItem made before the rect existed, without animation.
                selectItem(currentIndex, false)
                pendingSync = false
            }
        }

        // Drawing the rect before super.dispatchDraw keeps it behind the children.
        canvas?.drawRoundRect(rect!!, radius, radius, borderPaint)
        super.dispatchDraw(canvas)

        MethodCollector.o(75028)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        MethodCollector.i(75027)
        event?.let {
            gestureDetector.onTouchEvent(event)
            // The detector sees every event first. On up or cancel the rect then snaps to the slot
            // under its center, e.g. center 160 in width 300 with 3 slots picks slot 1. After a
            // tap that started an animation, the animating guard drops this second call.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    rect?.run {
                        val idx = Math.floor(centerX().toDouble() / width * dividerCount).toInt()
                        selectItem(idx)
                    }
                }
            }
            MethodCollector.o(75027)
            // Returning true keeps the rest of the gesture coming to this view.
            return true
        }
        MethodCollector.o(75027)
        return false
    }

}
