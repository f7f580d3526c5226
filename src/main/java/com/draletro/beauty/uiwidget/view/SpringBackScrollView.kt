/*
 * ScrollView that lets its single child be dragged past the top or bottom edge by half the finger
 * distance, then snaps it back with a short translate animation on release. onLayout stores the
 * child's laid-out bounds in contentRect. dispatchTouchEvent then shifts the child relative to
 * that rect during an overscroll and restores it on up or cancel. Touch down and up are reported
 * to a DelayDisappearCallback, and the branch taken on down depends on isOpen, which also turns
 * the bottom fading edge on or off.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ScrollView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.utils.DensityUtils

class SpringBackScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {
    private var delayCallback: DelayDisappearCallback? = null

    /**
     * On down the view calls onTouchDownOpen or onTouchDownClosed, depending on isOpen; up and
     * cancel call onTouchUp before any snap-back.
     */
    interface DelayDisappearCallback {
        fun onTouchDownOpen()
        fun onTouchDownClosed()
        fun onTouchUp()
    }

    private var contentView: View? = null // ScrollView唯一的子View
    private var touchStartY = 0 // 手指按下时的Y坐标
    /**
     * Child bounds from the last onLayout. A drag offsets the child from this rect, and the
     * snap-back returns the child to it.
     */
    private val contentRect: Rect = Rect()
    /**
     * True while the child is displaced from contentRect, so the next up or cancel restores it.
     */
    private var pulled = false
    private var isOpen = true
    private val headerHeight: Int
    private val itemHeight: Int
    /**
     * Every move sets this, and isAtTop clears it when scrollY is 0. As a result, the top fading
     * edge shows only while the content is scrolled away from the top.
     */
    private var topEdgeVisible = false
    private fun isAtTop(): Boolean {
        MethodCollector.i(74965)
        if (scrollY == 0) {
            topEdgeVisible = false
        }
        MethodCollector.o(74965)
        return scrollY == 0
    }

    /**
     * True when the child's height fits within the visible height plus scroll. For example, child
     * 1000, view 600 and scrollY 400 counts as the bottom. It is false when there is no child.
     */
    private val isAtBottom: Boolean
        private get() {
            MethodCollector.i(74966)
            var value = false
            if (contentView != null) {
                value = contentView!!.height <= height + scrollY
                MethodCollector.o(74966)
                return value
            }
            MethodCollector.o(74966)
            return value
        }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodCollector.i(74964)
        if (contentView == null) {
            var value = super.dispatchTouchEvent(ev)
            MethodCollector.o(74964)
            return value
        }
        val action = ev?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isOpen) {
                    if (delayCallback != null) {
                        delayCallback!!.onTouchDownClosed()
                    }
                } else {
                    if (delayCallback != null) {
                        delayCallback!!.onTouchDownOpen()
                    }
                    // Opening a touch while open sets the fading edge to 11dp, which the bottom
                    // edge uses since its strength is 1 when open.
                    setFadingEdgeLength(DensityUtils.dpToPx(11.0f))
                }
                // Start point for the move offset; it is reset whenever a move is handed to normal
                // scrolling.
                touchStartY = ev!!.y.toInt()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (delayCallback != null) {
                    delayCallback!!.onTouchUp()
                }
                if (pulled) {
                    // The animation starts from the child's displaced top while layout puts the
                    // child back at contentRect at once, so it appears to slide back over 300 ms.
                    // The up event still reaches super afterwards.
                    val animation = TranslateAnimation(
                            0f, 0f,
                            contentView!!.top.toFloat(), 0f
                    )
                    animation.duration = 300L
                    contentView!!.startAnimation(animation)
                    contentView!!.layout(
                            contentRect.left, contentRect.top,
                            contentRect.right, contentRect.bottom
                    )
                    pulled = false
                } else {
                    val value = super.dispatchTouchEvent(ev)
                    MethodCollector.o(74964)
                    return value
                }
            }
            MotionEvent.ACTION_MOVE -> {
                topEdgeVisible = true
                // Half the finger travel since touchStartY; a drag from y 100 to y 180 gives 40 px
                // of pull.
                val offset = (ev!!.y - touchStartY).toInt() / 2
                // A downward pull is only taken at the top and an upward pull only at the bottom.
                // Offset 0 passes at either edge.
                if ((isAtTop() && offset >= 0) || (isAtBottom && offset <= 0)) {
                    contentView!!.layout(
                            contentRect.left, contentRect.top + offset,
                            contentRect.right, contentRect.bottom + offset
                    )
                    pulled = true
                } else {
                    // Resetting the start point makes a later overscroll begin from zero instead
                    // of jumping by the distance already scrolled.
                    touchStartY = ev!!.y.toInt()
                    val handled = super.dispatchTouchEvent(ev)
                    MethodCollector.o(74964)
                    return handled
                }
            }
        }
        val handled = super.dispatchTouchEvent(ev)
        MethodCollector.o(74964)
        return handled
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return if (isOpen) 1.0f else 0.0f
    }

    override fun getTopFadingEdgeStrength(): Float {
        return if (topEdgeVisible) 1.0f else 0.0f
    }

    override fun onFinishInflate() {
        MethodCollector.i(74962)
        super.onFinishInflate()
        contentView = getChildAt(0)
        MethodCollector.o(74962)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        MethodCollector.i(74963)
        super.onLayout(changed, l, t, r, b)
        if (contentView == null) {
            MethodCollector.o(74963)
            return
        }
        // Indexed assignment calls Rect.set with the child's left, top, right and bottom.
        contentRect[contentView!!.left, contentView!!.top, contentView!!.right] = contentView!!
                .bottom
        MethodCollector.o(74963)
    }

    fun setDelayDisappearTvCallback(callback: DelayDisappearCallback) {
        MethodCollector.i(74967)
        delayCallback = callback
        MethodCollector.o(74967)
    }

    /**
     * Only stored; it is read on the next touch down and when the fading edges are drawn.
     */
    fun setOpen(open: Boolean) {
        isOpen = open
    }

    init {
        MethodCollector.i(74968)
        headerHeight = DensityUtils.dpToPx(56.0f)
        itemHeight = DensityUtils.dpToPx(44.0f)
        MethodCollector.o(74968)
    }
}
