/*
 * Shows and hides a horizontal strip by animating the width of foldView, which defaults to this
 * view, between 0 and a width derived from the item count. setItemCount must run first, since
 * expand and collapse animate to or from viewWidth, which stays 0 until then. Each width step goes
 * through applyWidth, which rewrites foldView's LinearLayout params. Collapse hides this view once
 * the width drops under 45dp. The animation end listeners report onExpanded or onCollapsed to the
 * single registered CollapseCallback.
 */
package com.draletro.beauty.uiwidget.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils

/**
 * 可通过宽度动画展开、收起的RecyclerView
 */
class ExpandFoldRecycleView : RecyclerView {

    /**
     * Full expanded width in px, set only by setItemCount; e.g. 5 items give dpToPx(215f).
     */
    private var viewWidth = 0
    // item视图是否可见
    var visible: Boolean = false
    /**
     * Flips as soon as expand or collapse is called, not when the animation ends, so toggle reads
     * the requested state.
     */
    private var expanded = false
    //item视图
    var foldView: View = this
    /**
     * Duration in ms for both expand and collapse, read when each animation starts.
     */
    var animationDuration = 300L

    private var collapseCallback: CollapseCallback? = null

    interface CollapseCallback {
        fun onExpanded()
        fun onCollapsed()
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        MethodCollector.i(74808)
        MethodCollector.o(74808)
    }

    /**
     * Unlike collapseListener, this delivers onExpanded through UiThreadUtils.post rather than
     * calling it inside the end callback.
     */
    private val expandListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            MethodCollector.i(74798)
            super.onAnimationEnd(animation)
            UiThreadUtils.post {
                collapseCallback?.onExpanded()
            }
            MethodCollector.o(74798)
        }
    }

    private val collapseListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            MethodCollector.i(74795)
            super.onAnimationEnd(animation)
            collapseCallback?.onCollapsed()
            MethodCollector.o(74795)
        }
    }

    private fun animateExpand(duration: Long){
        MethodCollector.i(74802)
        // Grows from 0 to viewWidth with the animator's default interpolator; each frame sets the
        // width with marginEnd 0.
        val animator = ValueAnimator.ofInt(0, viewWidth)
        animator.duration = duration
        animator.addUpdateListener {
            MethodCollector.i(74794)
            val width = it.animatedValue as Int
            applyWidth(foldView, width, false)
            MethodCollector.o(74794)
        }
        animator.addListener(expandListener)
        animator.start()
        MethodCollector.o(74802)
    }

    private fun animateCollapse(duration: Long){
        MethodCollector.i(74803)
        // Threshold below which the view is hidden instead of resized.
        val collapseSize = DensityUtils.dpToPx(45.0f)
        // Keyframes at 20% steps: with viewWidth 500 the values run 500, 400, 300, 200, 100, 0,
        // and the linear interpolator makes the width fall at a constant rate.
        val animator = ValueAnimator.ofInt(
                viewWidth,
                (viewWidth * 0.8).toInt(),
                (viewWidth * 0.6).toInt(),
                (viewWidth * 0.4).toInt(),
                (viewWidth * 0.2).toInt(),
                0)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            MethodCollector.i(74793)
            val width = it.animatedValue as Int
            Logger.d("ExpandFoldRecycleView", " width = $width")
            // Frames under the threshold only hide the view, so foldView keeps the last width at
            // or above collapseSize, with the 10dp end margin set by earlier frames.
            if (width < collapseSize) {
                if (visible) {
                    visibility = View.GONE
                    visible = false
                }
            } else {
                applyWidth(foldView, width, true)
            }
            MethodCollector.o(74793)
        }
        animator.addListener(collapseListener)
        animator.start()
        MethodCollector.o(74803)
    }

    /**
     * Public, so callers can set a width directly; throws ClassCastException if the view's params
     * are not LinearLayout.LayoutParams. Layout is requested on this view after the params are
     * reassigned.
     */
    fun applyWidth(view: View, width: Int, withMargin: Boolean) {
        MethodCollector.i(74800)
        Logger.d("ExpandFoldRecycleView", "width = $width")
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.apply {
            this.width = width
            if (withMargin) {
                marginEnd = DensityUtils.dpToPx(10.0f)
            } else {
                marginEnd = 0
            }
        }

        // Reassigning the params object makes the view apply the changed width and margin.
        view.layoutParams = params
        requestLayout()
        MethodCollector.o(74800)
    }

    fun collapse() {
        MethodCollector.i(74804)
        expanded = false
        animateCollapse(animationDuration)
        MethodCollector.o(74804)
    }

    fun expand() {
        MethodCollector.i(74805)
        expanded = true
        // The view is made visible before the animation starts so that the first width frames
        // show; visible is set right after start.
        visibility = View.VISIBLE
        animateExpand(animationDuration)
        visible = true
        MethodCollector.o(74805)
    }

    fun isExpanded() = expanded

    fun toggle() {
        MethodCollector.i(74806)
        // Decides on expanded, which changes at call time, so a second toggle during a running
        // animation starts the opposite animation without cancelling the first.
        if (expanded)
            collapse()
        else
            expand()
        MethodCollector.o(74806)
    }

    /**
     * 43dp per item, e.g. 3 items give dpToPx(129f). Call this before expand or collapse.
     */
    fun setItemCount(itemCount: Int){
        MethodCollector.i(74799)
        viewWidth = DensityUtils.dpToPx(itemCount * 43.0f)
        MethodCollector.o(74799)
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setCollapseCallback(callback: CollapseCallback) {
        MethodCollector.i(74807)
        collapseCallback = callback
        MethodCollector.o(74807)
    }

}
