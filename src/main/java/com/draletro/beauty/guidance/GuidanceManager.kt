/*
 * Draws step-by-step guide overlays onto a CreatorUserGuideView: a pulsing or static point on a
 * target rect, a dotted line or small triangle leading from it, a floating text label, and in some
 * flows a finger or upload hint animation. Callers first hand over a view with setPendingView, and
 * each show method copies that pending view into guideView before adding children. The shared
 * position fields (centerX/centerY, lineX/lineY, dotX/dotY, isAbove) are written by earlier steps
 * and read by later ones, so the add steps must run in the order the show methods call them. Text
 * labels are placed by Runnables posted to the text view, which run after measurement and read the
 * shared fields at that time. The clear methods remove the added children; reset drops both view
 * references.
 */
package com.draletro.beauty.guidance

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.lorsavia.liteinternational.R
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils
import com.lm.components.utils.NotchUtils
import kotlin.math.max
import kotlin.math.pow

object GuidanceManager {

    /**
     * Returns the singleton object itself, so `GuidanceManager.instance` and `GuidanceManager`
     * refer to the same state.
     */
    val instance: GuidanceManager
        get() = this

    /**
     * View that all add steps attach children to; getContext reads from it, so every add step does
     * nothing while it is null.
     */
    private var guideView: CreatorUserGuideView? = null
    /**
     * View staged by callers; the show methods (other than showGuide, which takes its view as an
     * argument) copy it into guideView before drawing.
     */
    private var pendingGuideView: CreatorUserGuideView? = null
    /**
     * Anchor for the triangle-style label, set by addTriangleView and read later by
     * AnchoredTextLayoutRunnable.
     */
    private var dotX: Int = 0
    private var dotY: Int = 0
    /**
     * Line geometry recorded by positionLine; TextLayoutRunnable reads lineX, lineY and lineWidth
     * to place the popup label.
     */
    private var lineHeight: Int = 0
    private var lineWidth: Int = 0
    private var lineX: Int = 0
    private var lineY: Int = 0
    /**
     * True when the label sits above the target; it flips which side of the center the line grows
     * toward and whether labels hang above or below their anchor.
     */
    private var isAbove = true
    /**
     * Set by applyState or applyStatusBarOffset; addRedPoint requires it to be non-null.
     */
    private var targetRect: Rect? = null
    /**
     * Center of the last rect placed; every placement step overwrites it, and positionLine reads
     * it.
     */
    private var centerX: Int = 0
    private var centerY: Int = 0

    fun setPendingView(view: CreatorUserGuideView) {
        pendingGuideView = view
    }

    fun updatePendingView(view: CreatorUserGuideView?) {
        pendingGuideView = view
    }

    fun setGuideView(gu: CreatorUserGuideView?) {
        guideView = gu
    }

    fun getGuideView() = guideView

    fun getContext(): Context? = guideView?.context

    /**
     * Adds a pulsing red point centered on rect
     */
    private fun addPulsePoint(rect: Rect, dotRaidus: Int = DensityUtils.dpToPx(21.0f)) {
        // Nothing is drawn without a guide view; the pulse view is added at the rect center in a
        // square two radii wide and loops forever.
        guideView?.let {
            centerX = rect.centerX()
            centerY = rect.centerY()
            getContext()?.let { context ->
                val lottieGuide = LottieAnimationView(context).apply {
                    val params = FrameLayout.LayoutParams(dotRaidus * 2, dotRaidus * 2)
                    // Margins offset by the radius so the square is centered, e.g. center (300,
                    // 500) with a 60px radius gives margins (240, 440).
                    params.leftMargin = centerX - dotRaidus
                    params.topMargin = centerY - dotRaidus
                    setAnimation("guide_red_point.json")
                    repeatCount = LottieDrawable.INFINITE
                    guideView?.addView(this, params)
                }
                lottieGuide.playAnimation()
            }

        }
    }

    private fun addRedPoint(layoutId: Int) {
        // Throws if no target rect has been recorded, so applyStatusBarOffset (or applyState) must
        // run first.
        addCenteredView(layoutId, targetRect!!)
    }

    private fun placeViewAt(view: View, destRect: Rect, radius: Int =
        DensityUtils.dpToPx(21.0f)) {
        guideView?.let {
            centerX = destRect.centerX()
            centerY = destRect.centerY()
            // The view must have been inflated against the guide view with attach false, so it
            // carries layout params that this cast expects to be FrameLayout.LayoutParams.
            val redPointParams = view.layoutParams as FrameLayout.LayoutParams
            // Centers a square of side 2 * radius on the rect center, and also stores that center
            // for the line step that follows.
            redPointParams.leftMargin = centerX - radius
            redPointParams.topMargin = centerY - radius
            redPointParams.width = radius * 2
            redPointParams.height = redPointParams.width
            it.addView(view, redPointParams)

        }
    }

    /**
     * @param layoutId the layout of the view to place
     * @param destRect the rect to centralize view
     */
    private fun addCenteredView(layoutId: Int, destRect: Rect) {
        // Inflates without attaching so placeViewAt can size and position the view before adding
        // it.
        guideView?.let {
            getContext()?.let { context ->
                val view = LayoutInflater.from(context).inflate(layoutId, it, false)
                placeViewAt(view, destRect)
            }
        }
    }

    private fun addTriangleView(layoutId: Int, destRect: Rect, topOffset: Int) {
        guideView?.let {
            getContext()?.let { context ->
                val triangleView = LayoutInflater.from(context).inflate(layoutId, it, false)
                // Compute the top of the triangle and add to view
                centerX = destRect.centerX()
                centerY = destRect.centerY()
                // Width and height of the triangle view
                val triangleWidth = DensityUtils.dpToPx(13.14f)
                val triangleHeight = DensityUtils.dpToPx(6.57f)
                val params = FrameLayout.LayoutParams(triangleWidth, triangleHeight)
                params.leftMargin = centerX - triangleWidth / 2
                params.topMargin = destRect.top + topOffset
                it.addView(triangleView, params)
                // Update position params
                dotX = centerX
                // The label anchor is the triangle's horizontal center and 1dp below its top, read
                // later by AnchoredTextLayoutRunnable.
                dotY = params.topMargin + DensityUtils.dpToPx(1.0f)
            }
        }
    }

    private fun addLineView(parent: CreatorUserGuideView?, layoutId: Int, lineHeight: Int,
                            lineWidth: Int) {
        parent?.let {
            val lineView = LayoutInflater.from(getContext()).inflate(layoutId, it, false)
            // Uses centerX/centerY from the point step that ran just before, so the line starts at
            // that point.
            positionLine(lineView, lineHeight, lineWidth)
        }
    }

    private fun positionLine(lineView: View, lineHeight: Int, lineWidth: Int) {
        // A view with a parent cannot be added again; detaching it first lets addView below
        // succeed.
        if (lineView.parent != null) (lineView.parent as ViewGroup).removeView(lineView)
        this@GuidanceManager.lineHeight = lineHeight
        this@GuidanceManager.lineWidth = lineWidth
        this@GuidanceManager.lineX = centerX
        // lineY is the far end of the line: 100px above a center at y 500 gives 400, below gives
        // 600; it is computed before the notch clipping below, so labels use the unclipped end.
        this@GuidanceManager.lineY = if (isAbove) centerY - this@GuidanceManager.lineHeight else centerY +
                this@GuidanceManager.lineHeight
        getContext()?.let { context ->
            val top: Int = if (isAbove) centerY - this@GuidanceManager.lineHeight else centerY
            val left: Int = lineX - lineWidth / 2
            val notchHeight = NotchUtils.getNotchHeight(context)
            val finalTop: Int
            // Keeps the line out of the notch: with a top of 30 and a 80px notch, the top moves to
            // 80 and lineHeight shrinks by 50, so the bottom end stays put.
            if (top < notchHeight) {
                val offset = notchHeight - top
                finalTop = notchHeight
                this@GuidanceManager.lineHeight -= offset
            } else {
                finalTop = top
            }
            val params = lineView.layoutParams as FrameLayout.LayoutParams
            params.width = this@GuidanceManager.lineWidth
            params.height = this@GuidanceManager.lineHeight
            params.topMargin = finalTop
            params.leftMargin = left
            guideView!!.addView(lineView, params)
        }
    }

    private fun addTipText(text: String, triangeLeftOffsetDp: Int, alignLeft: Boolean) {
        if (getContext() != null) {
            // The text view is taken out of its inflated wrapper and added straight to the guide
            // view; it stays invisible until it has been measured and positioned, so it never
            // shows at the default spot.
            val textParent = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_view_text,
                    guideView!!, false) as ViewGroup
            val textView = textParent.findViewById<TextView>(R.id.guide_text_view)
            if (textView.parent != null) (textView.parent as ViewGroup).removeView(textView)
            textView.text = text
            textView.visibility = View.INVISIBLE
            guideView!!.addView(textView)
            // Posting defers placement until after a layout pass, when the text view's measured
            // width and height are known.
            textView.post(AnchoredTextLayoutRunnable(textView, alignLeft, triangeLeftOffsetDp))
        }
    }

    /**
     * Runs after a layout pass, once the text has been measured. It reads isAbove, dotX and dotY
     * when it runs, so a guide shown before then changes where this text lands.
     */
    private class AnchoredTextLayoutRunnable(private val textView: TextView,
                                             private val alignLeft: Boolean,
                                             private val triangeLeftOffsetDp: Int) : Runnable {
        override fun run() {
            val params = textView.layoutParams as FrameLayout.LayoutParams
            // The label is widened by 32dp beyond its measured text width, and that widened size
            // is what the clamping below uses.
            params.width = textView.width + DensityUtils.dpToPx(32.0f)
            params.height = textView.height
            val textWidth = params.width
            val textHeight = params.height
            // Above means the label's bottom edge rests on the anchor; below means its top does;
            // in either case it is pushed down to clear the notch.
            val top: Int = if (isAbove) dotY - textHeight else dotY
            var finalTop = top
            val notchHeight = NotchUtils.getNotchHeight(getContext())
            if (finalTop < notchHeight) {
                finalTop = notchHeight
            }
            // The triangle offset is measured from the label's left edge when aligned left,
            // otherwise from its right edge, so the triangle stays under the same point of the
            // label.
            val textLeftOffset = if (alignLeft) triangeLeftOffsetDp else textWidth - triangeLeftOffsetDp
            // Adjust so it is always drawn inside the valid area
            var left: Int = dotX - textLeftOffset
            // Keeps a 16dp margin on both sides: if 16dp is 48px, a left of 20 becomes 48, and on
            // a 1080px-wide view a 400px label at left 700 (gap -20) moves to 1080 - 400 - 48 =
            // 632.
            if (left < DensityUtils.dpToPx(16.0f)) {
                left = max(left, DensityUtils.dpToPx(16.0f))
            } else if (guideView!!.width - left - textWidth < DensityUtils.dpToPx(16.0f)) {
                left = guideView!!.width - textWidth - max(guideView!!.width - left - textWidth,
                        DensityUtils.dpToPx(16.0f))
            }
            params.leftMargin = left
            params.topMargin = finalTop
            textView.layoutParams = params
            textView.visibility = View.VISIBLE
        }
    }

    private fun addPopupText(text: String, offsetDp: Int, alignLeft: Boolean) {
        if (getContext() != null) {
            // Same detach-and-post approach as addTipText, but the runnable anchors the label to
            // the end of the dotted line instead of the triangle.
            val textParent = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_view_text,
                    guideView!!, false) as ViewGroup
            val textView = textParent.findViewById<TextView>(R.id.guide_text_view)
            if (textView.parent != null) (textView.parent as ViewGroup).removeView(textView)
            textView.text = text
            textView.visibility = View.INVISIBLE
            guideView!!.addView(textView)
            // The guide view is captured here, so the runnable measures against that view even if
            // guideView changes before it runs.
            textView.post(TextLayoutRunnable(textView, alignLeft, offsetDp, guideView!!))
        }
    }

    private class TextLayoutRunnable(private val textView: TextView,
                                     private val alignLeft: Boolean,
                                     private val offsetDp: Int,
                                     private val parent: CreatorUserGuideView) : Runnable {
        override fun run() {
            val params = textView.layoutParams as FrameLayout.LayoutParams
            params.width = textView.width + DensityUtils.dpToPx(32.0f)
            params.height = textView.height
            val textWidth = params.width
            val textHeight = params.height
            // lineY is the line's far end, so the label's bottom rests on the top of an upward
            // line, or its top on the bottom of a downward one.
            val top: Int = if (isAbove) lineY - textHeight else lineY
            var finalTop = top
            val notchHeight = NotchUtils.getNotchHeight(getContext())
            if (finalTop < notchHeight) {
                finalTop = notchHeight
            }
            val textLeftOffset = if (alignLeft) offsetDp else textWidth - offsetDp
            // Adjust so it is always drawn inside the valid area
            var left: Int = lineX - textLeftOffset - lineWidth / 2
            if (left < DensityUtils.dpToPx(16.0f)) {
                left = max(left, DensityUtils.dpToPx(16.0f))
            } else if (parent.width - left - textWidth < DensityUtils.dpToPx(16.0f)) {
                left = parent.width - textWidth - max(parent.width - left - textWidth,
                        DensityUtils.dpToPx(16.0f))
            }
            params.leftMargin = left
            params.topMargin = finalTop
            textView.layoutParams = params
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Set up Guide view based on the position given.
     *
     * @param isAbove Whether the guide label is displayed on top of the touched view
     * @param rect The rect where a red point should be
     * @param lineHeight Height of the dotted line
     * @param lineWidth Width of the dotted line
     * @param triangeLeft The left offset of triange from the line
     * @param alignLeft Whether to align the label to left
     * @param text The text to display on the label
     */
    fun showLineGuide(isAbove: Boolean, rect: Rect, lineHeight: Int, lineWidth: Int, triangeLeft:
    Int,
                      alignLeft: Boolean, text: String) {
        // Overwrites guideView with the pending view on every call, so a view set earlier through
        // setGuideView is replaced; nothing happens if none is pending.
        guideView = pendingGuideView
        guideView?.let {
            // Order matters: the pulse point sets the center the line starts from, and the line
            // sets lineX/lineY that the popup label reads once it runs.
            applyState(isAbove, rect)
            addPulsePoint(rect)
            addLineView(it, R.layout.layout_guide_view_line, lineHeight, lineWidth)
            addPopupText(text, triangeLeft, alignLeft)
            finishGuideSetup()
        }
    }

    fun showTriangleGuide(isAbove: Boolean, rect: Rect, triangleTopOffset: Int, triangleLeftOffset:
    Int, alignLeft: Boolean, text: String) {
        // Same sequence as showLineGuide, but with a triangle anchor instead of a pulse point and
        // a line.
        guideView = pendingGuideView
        guideView?.let {
            applyState(isAbove, rect)
            addTriangleView(R.layout.layout_guide_view_triangle, rect, triangleTopOffset)
            addTipText(text, triangleLeftOffset, alignLeft)
            finishGuideSetup()
        }
    }

    fun showTransparentGuide(isAbove: Boolean, rect: Rect, transRect: Rect, lineHeight:
    Int, lineWidth: Int,
                             triangeLeft: Int,
                             alignLeft: Boolean, text: String) {
        // Returns without drawing unless a pending view with a context has been set.
        if (pendingGuideView?.context != null) {
            guideView = pendingGuideView
            // First set the transparent rect
            guideView?.setTransparentPart(transRect)
            guideView?.invalidate()
            // The line guide and finger are drawn in a later frame, after the redraw that shows
            // the cut-out area.
            guideView?.post(ReorderHintRunnable(isAbove, rect, lineHeight, lineWidth, triangeLeft, alignLeft, text))
        }
    }

    private fun applyState(isAbove: Boolean, targetRect: Rect) {
        this@GuidanceManager.isAbove = isAbove
        this@GuidanceManager.targetRect = targetRect
        // Also copies the pending view into guideView, duplicating what the show methods do before
        // calling here.
        this.guideView = this.pendingGuideView
    }

    private fun finishGuideSetup() {
    }

    private class FloatingAnimationRunnable(private val floatView: FrameLayout, private val lastY:
    Float) : Runnable {
        override fun run() {
            // Moves the view's y between its start and 7dp higher.
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(floatView, "y", lastY, lastY - DensityUtils
                    .dpToPx(7.0f))
            // With reverse repeat, each 500ms pass goes one way, so a full up-and-down cycle takes
            // one second and never ends on its own.
            animator.duration = 500
            animator.interpolator = SmoothStepInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            // The infinite animation is cancelled once the view leaves the window, and the
            // listener removes itself so it fires only once.
            floatView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    animator.cancel()
                    v.removeOnAttachStateChangeListener(this)
                }
            })
            animator.start()
        }
    }

    /**
     * Uses the super ease top function y = -2x^3 + 3x^2
     */
    class SmoothStepInterpolator : TimeInterpolator {
        override fun getInterpolation(input: Float): Float {
            // Smoothstep: 0 maps to 0, 1 to 1, and 0.5 to -0.25 + 0.75 = 0.5, with zero slope at
            // both ends; every frame is logged.
            val output: Float = (-2 * input.toDouble().pow(3) + 3 * input.toDouble().pow(2)).toFloat()
            Logger.d("Interpolation", "input: ${input.toString()} fraction:" +
                    " ${output.toString()}")
            return output
        }
    }

    private class ReorderHintRunnable(private val isAbove: Boolean, private val targetRect: Rect,
                                      private val lineHeight: Int,
                                      private val lineWidth: Int, private val triangeLeftOffset:
                                      Int, private val alignLeft: Boolean,
                                      private val text: String) :
            Runnable {
        override fun run() {
            // Runs the whole line guide first, so the finger animation is added on top of the
            // pulse point, line and label.
            showLineGuide(isAbove, targetRect, lineHeight, lineWidth, triangeLeftOffset, alignLeft, text)
            val finger = LottieAnimationView(getContext())
            val params = FrameLayout.LayoutParams(DensityUtils.dpToPx(66.0f), DensityUtils
                    .dpToPx(90.0f))
            // The finger box is placed relative to the target center, slightly left of it and
            // below it, and loops forever.
            params.leftMargin = targetRect.centerX() - DensityUtils.dpToPx(25.0f)
            params.topMargin = targetRect.centerY() + DensityUtils.dpToPx(22.0f)
            finger.setAnimation("reorder.json")
            finger.setRenderMode(RenderMode.HARDWARE)
            finger.repeatCount = LottieDrawable.INFINITE
            guideView?.addView(finger, params)
            finger.playAnimation()
        }
    }

    /**
     * The dotRadius argument becomes the hint's width and lineHeightDp its height, both already in
     * pixels since the defaults are converted with dpToPx.
     */
    fun showUploadGuide(rect: Rect, dotRadius: Int = DensityUtils.dpToPx(214.0f), lineHeightDp: Int = DensityUtils.dpToPx(51.0f)) {
        guideView = pendingGuideView
        centerX = rect.centerX()
        centerY = rect.centerY()
        getContext()?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.layout_creator_user_guide_upload, guideView!!, false) as FrameLayout
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(dotRadius, lineHeightDp)
            // The hint sits up and to the right of the rect center; its top margin becomes the
            // float animation's start y.
            params.leftMargin = centerX - DensityUtils.dpToPx(20.0f)
            params.topMargin = centerY - DensityUtils.dpToPx(81.0f)
            val startY = params.topMargin.toFloat()
            guideView!!.addView(view, params)
            // Posted so the animation starts once the view is attached and laid out; a null
            // pending view leaves the context null and nothing is drawn.
            view.post(FloatingAnimationRunnable(view, startY))
        }
    }

    fun showGuide(guideView: CreatorUserGuideView?, isAbove: Boolean, rect: Rect, lineHeight:
    Int, lineWidth: Int, triangeLeftOffset: Int,
                  alignLeft: Boolean, text: String): Unit {
        // Unlike the other show methods, this uses the passed view directly and ignores the
        // pending one.
        this@GuidanceManager.guideView = guideView
        this@GuidanceManager.guideView?.run {
            // Shifts the rect by the notch height before drawing a static point from a layout
            // instead of the pulsing animation.
            applyStatusBarOffset(isAbove, rect)
            addRedPoint(R.layout.layout_guide_view_redpoint)
            addLineView(this, R.layout.layout_guide_view_line, lineHeight, lineWidth)
            addPopupText(text, triangeLeftOffset, alignLeft)
            finishGuideSetup()
        }
    }

    /**
     * Shifts the target rect up by the notch height
     */
    private fun applyStatusBarOffset(isAbove: Boolean, targetRect: Rect) {
        // Edits the caller's Rect in place, so passing the same Rect twice shifts it twice; with
        // no context the rect and isAbove are left unchanged.
        getContext()?.let { context ->
            this@GuidanceManager.isAbove = isAbove
            val notchHeight = NotchUtils.getNotchHeight(context)
            targetRect.top -= notchHeight
            targetRect.bottom -= notchHeight
            this@GuidanceManager.targetRect = targetRect
        }
    }

    /**
     * Removes every drawn child, the cut-out area and the registered click events, then resets the
     * view's shared cleared flag to false.
     */
    fun clearAllGuides() {
        guideView?.let {
            it.removeAllViews()
            it.clearRect()
            it.invalidate()
        }
        CreatorUserGuideView.clearClickEvents()
        CreatorUserGuideView.cleared = false
    }

    /**
     * Same as clearAllGuides but also empties the guide task queue, so no further queued guides
     * run.
     */
    fun clearAndReset() {
        guideView?.let {
            it.removeAllViews()
            it.clearRect()
            it.invalidate()
        }
        CreatorUserGuideView.clearClickEvents()
        CreatorUserGuideView.cleared = false
        GuideTaskQueue.clearTasks()
    }

    fun dismiss() = refreshGuide()

    fun clearGuidance() = clearAllGuides()

    /**
     * Delegates to the guide view's own dismissGuide; nothing happens when no view is set.
     */
    fun refreshGuide() {
        guideView?.let {
            it.dismissGuide()
        }
    }

    /**
     * Like clearAllGuides but leaves registered click events in place.
     */
    fun clearViews() {
        guideView?.let {
            it.removeAllViews()
            it.clearRect()
            it.invalidate()
        }
        CreatorUserGuideView.cleared = false
    }

    /**
     * After this the show methods find no pending view and draw nothing until setPendingView is
     * called again.
     */
    fun reset() {
        this.pendingGuideView = null
        this.guideView = null
    }
}
