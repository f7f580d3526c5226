/*
 * Lets a VerticalViewPager child be pulled past its first or last page. onInterceptTouchEvent
 * decides when to take a gesture, and onTouchEvent moves the pager. On the first page, a downward
 * pull past the touch slop is intercepted and fires the over-top callback. On the last page, an
 * upward pull sets mIsBeingDragged, which onTouchEvent reads to shift the pager up by a negative
 * top margin. On release, an eased ValueAnimator either returns the margin to zero or settles it
 * at -minHeight and then calls the load-more listener; the shared animator field is cancelled
 * whenever a new drag begins.
 */
package com.mimenix.feedx.base.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.mimenix.infrastructure.util.DimensionUtils

class OverScrollViewPagerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Touch slop in pixels: how far the finger must travel from initialTouchY before a pull
     * counts.
     */
    private var mSlop: Int = 0
    /**
     * Previous y seen by onTouchEvent, used to turn each move into a per-event delta.
     */
    private var lastTouchY = 0f
    private var overTopCallback: (() -> Unit)? = null
    private var loadMoreListener: (() -> Unit)? = null
    private var moveListener: ((Boolean) -> Unit)? = null
    private var viewPager: VerticalViewPager? = null
    private var animator: ValueAnimator? = null
    /**
     * True between reporting true and false to moveListener, so each pull reports its start and
     * end once.
     */
    private var isMoveStarted = false
    private var initialTouchY = 0f
    /**
     * Set by onInterceptTouchEvent on the last page and read by onTouchEvent to decide whether
     * moves shift the margin.
     */
    private var mIsBeingDragged = false

    /**
     * minHeight is both the release threshold and the resting offset while loading more; maxHeight
     * bounds how far the pager can be pulled up.
     */
    private val minHeight = DimensionUtils.dp2px(60f)
    private val maxHeight = DimensionUtils.dp2px(218f)
    private val loadMoreHeight = DimensionUtils.dp2px(50f)

    /**
     * When false, both touch handlers return false at once.
     */
    var canIntercept: Boolean = true

    init {
        mSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Keeps the first VerticalViewPager child; the return leaves onFinishInflate, so later
        // ones are ignored, and with none the handlers defer to super.
        repeat(childCount) {
            if (getChildAt(it) is VerticalViewPager) {
                viewPager = getChildAt(it) as VerticalViewPager
                return
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        viewPager?.let {
            if (it.adapter == null) return super.onInterceptTouchEvent(ev)
            if (!canIntercept) return false
            // Only the first and last pages get over-scroll handling; middle pages leave every
            // event to the pager.
            if (!(it.currentItem == 0 || it.currentItem == it.adapter!!.count - 1)) {
                return false
            }
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    mIsBeingDragged = false
                    initialTouchY = ev.y
                    lastTouchY = initialTouchY
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = ev.y
                    if (it.currentItem == 0) {
                        if (it.top >= 0 && y - initialTouchY > mSlop) {
                            isMoveStarted = true
                            moveListener?.invoke(isMoveStarted)
                            overTopCallback?.invoke()
                            return true
                        }
                    }
                    // Once dragging, every later move stays intercepted. A new drag also starts
                    // when the pager is already shifted (top < 0), so a finger can catch a running
                    // animation; cancelling the animator stops it from fighting the drag over the
                    // margin.
                    if (it.currentItem == it.adapter!!.count - 1) {
                        if (mIsBeingDragged) {
                            return mIsBeingDragged
                        }
                        if (initialTouchY - y > mSlop) {
                            isMoveStarted = true
                            moveListener?.invoke(isMoveStarted)
                            mIsBeingDragged = true
                            animator?.cancel()
                        } else if (it.top < 0) {
                            mIsBeingDragged = true
                            animator?.cancel()
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mIsBeingDragged = false
                }
            }

            return mIsBeingDragged
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        viewPager?.let {
            if (it.adapter == null) return super.onInterceptTouchEvent(event)
            if (!canIntercept) return false
            if (!(it.currentItem == 0 || it.currentItem == it.adapter!!.count - 1)) {
                return false
            }
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    mIsBeingDragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mIsBeingDragged) {
                        val y = event.y
                        // Example: the finger moves from 500 to 470, so d = -30 and the pager
                        // rises 30 px. If the margin is -20 and d = +50, d is clamped to 20 so the
                        // margin stops at 0 and never goes positive. A step past -maxHeight is
                        // dropped.
                        var d = ((y - lastTouchY) / 1f).toInt()
                        lastTouchY = y
                        val currentTop = getViewPagerMarginTop()
                        if (currentTop + d > 0) {
                            d = -currentTop
                        }
                        if (currentTop + d < -maxHeight) {
                            return super.onTouchEvent(event)
                        }
                        setViewPagerMarginTopByDelta(d)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (isMoveStarted) {
                        isMoveStarted = false
                        moveListener?.invoke(isMoveStarted)
                    }
                    if (mIsBeingDragged) {
                        animateToTop()
                        mIsBeingDragged = false
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (isMoveStarted) {
                        isMoveStarted = false
                        moveListener?.invoke(isMoveStarted)
                    }
                    if (mIsBeingDragged) {
                        // Pulled less than minHeight, the pager springs back; pulled further, it
                        // settles at -minHeight and triggers loading.
                        if (getViewPagerMarginTop() > -minHeight) {
                            animateToTop()
                        } else {
                            animateToLoadMore()
                        }
                        mIsBeingDragged = false
                    }
                }
            }
            return super.onTouchEvent(event)
        }

        return super.onInterceptTouchEvent(event)
    }

    private fun animateToTop() {
        // Eases the margin from its start value to 0 over 200 ms along 1 - t³. Each frame applies
        // target minus current margin as a delta, and the t == 1 frame zeroes the margin exactly
        // to absorb int rounding. Example: a start of -100 at t = 0.5 targets -87.5, truncated to
        // -87.
        animator = ValueAnimator.ofFloat(0f, 1f)

        val marginTopBegin = getViewPagerMarginTop()
        animator?.duration = 200
        animator?.addUpdateListener {
            val t = it.animatedFraction
            val last = getViewPagerMarginTop()
            if (t == 1f) {
                setViewPagerMarginTopByDelta(-last)
            } else {
                setViewPagerMarginTopByDelta(
                    ((1 - Math.pow(t.toDouble(), 3.0)) * marginTopBegin - getViewPagerMarginTop()).toInt()
                )
            }
        }
        animator?.start()
    }

    private fun animateToLoadMore() {
        animator = ValueAnimator.ofFloat(0f, 1f)
        val marginTopBegin = getViewPagerMarginTop()
        // Duration grows with distance past minHeight. At density 1, a start of -169 gives -200 *
        // (60 - 169) / 218 = 100 ms in integer math.
        animator?.duration = (-200 * (minHeight + marginTopBegin) / maxHeight).toLong()
        animator?.addUpdateListener {
            val t = it.animatedFraction
            val last = getViewPagerMarginTop()
            if (t == 1f) {
                setViewPagerMarginTopByDelta(-(last + minHeight))
            } else {
                // Same easing as animateToTop, but measured relative to -minHeight, so the margin
                // ends at exactly -minHeight.
                setViewPagerMarginTopByDelta(
                    ((1 - Math.pow(t.toDouble(), 3.0)) * (marginTopBegin + minHeight) - (getViewPagerMarginTop() + minHeight)).toInt()
                )
            }
        }
        // Animator calls onAnimationEnd after a cancel too, so a drag that cancels this animation
        // still fires the load-more listener.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                loadMoreListener?.invoke()
            }
        })
        animator?.start()
    }

    private fun getViewPagerMarginTop(): Int {
        if (viewPager == null) return 0
        val lp = viewPager!!.layoutParams as MarginLayoutParams
        return lp.topMargin
    }

    // Keeps the bottom margin mirrored so the pager shifts instead of resizing.
    private var VerticalViewPager.marginTop: Int
        get() = (layoutParams as MarginLayoutParams).topMargin
        set(marginTop) {
            val lp = layoutParams as MarginLayoutParams

            lp.topMargin = marginTop
            lp.bottomMargin = -marginTop
            // Reassigning layoutParams requests a new layout, which is what makes the changed
            // margins take effect.
            layoutParams = lp
        }

    private fun setViewPagerMarginTopByDelta(delta: Int) {
        // Applies the delta to the current margin; with no pager, the ?. chain skips the
        // assignment.
        viewPager?.marginTop = viewPager?.marginTop!! + delta
    }

    /**
     * Animates from whatever margin the pager has back to 0 over 200 ms; does nothing without a
     * pager.
     */
    fun snapBack() {
        viewPager?.apply {
            animateToTop()
        }
    }

    fun setLoadMoreListener(listener: () -> Unit) {
        loadMoreListener = listener
    }

    /**
     * The listener receives true when a pull passes the slop and false on the following up or
     * cancel.
     */
    fun setIsMoveListener(listener: (Boolean) -> Unit) {
        moveListener = listener
    }

    fun setOverTopListener(listener: () -> Unit) {
        overTopCallback = listener
    }

    companion object
}
