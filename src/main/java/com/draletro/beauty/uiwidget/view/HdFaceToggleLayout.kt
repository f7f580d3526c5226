/*
 * Draws a two-position toggle: the children render first, then a point at pointX and, when vip is
 * false, a bitmap thumb centred on it. A tap on the right half requests position 1 unless the
 * listener's shouldStayLeft returns true, a tap on the left half requests 0, and slideTo animates
 * pointX toward the matching end stop. Each animation frame calls updateAlphas, which turns pointX
 * into a 0..1 fraction that cross-fades the side texts and the on/off backgrounds. When the
 * animation ends, the texts' visibility is set for the new position and PosChangeListener is told
 * of the change, unless the call was silent or the position did not change.
 */
package com.draletro.beauty.uiwidget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.DensityUtils

class HdFaceToggleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var position: Int = 0 // 0 left; 1 right
    /**
     * One-shot flag: while true, the next touch event is swallowed and the flag reset, so that
     * event starts no slide.
     */
    var suppressClick: Boolean = false

    /**
     * Holds the running slide; only one slide runs at a time because slideTo returns early while
     * animating is true.
     */
    private var slideAnimator: ValueAnimator? = null
    /**
     * borderPaint, bitmapPaint and thumbDrawable must be assigned before the first draw or slide,
     * or access throws.
     */
    lateinit var borderPaint: Paint
    /**
     * Horizontal centre of the point in px; only slideTo's animator moves it.
     */
    private var pointX: Float = 0f
    private var pointY: Float = 0f
    private lateinit var bitmapPaint: Paint
    private lateinit var thumbDrawable: BitmapDrawable
    /**
     * Thumb bounds, created on the first draw with vip false and then updated in place on each
     * frame.
     */
    private var rect: RectF? = null
    private var posChangeListener: PosChangeListener? = null

    private var gestureDetector: GestureDetector = GestureDetector(context, GestureDetector.SimpleOnGestureListener())

    var leftText: TextView? = null
    private var rightText: TextView? = null
    private var backgroundOn: ImageView? = null
    private var backgroundOff: ImageView? = null
    private var enableBackgroundRes: Int = 0
    private var fullBackgroundRes: Int = 0
    var previousPosition: Int = 0
    /**
     * When true, dispatchDraw skips the thumb bitmap and draws only the point.
     */
    private var vip: Boolean = false
    /**
     * Set by slideTo when an animation starts and cleared in its end callback; while true, further
     * slideTo calls are ignored.
     */
    var animating = false
    /**
     * Inset of each end stop from the view's edge, also used to compute the alpha range.
     */
    var hdFacePadding: Float = 0f
    var pointSize: Float = 0f
    /**
     * The thumb bitmap is drawn into a 10dp by 10dp box around the point.
     */
    private var pointDiameter = DensityUtils.dpToPx(10f).toFloat()
    private var pointHeight = DensityUtils.dpToPx(10f).toFloat()

    interface PosChangeListener {
        fun shouldStayLeft(): Boolean
        fun onPositionChanged(position: Int)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        MethodCollector.i(74860)
        // A null event returns false; any other event returns true, so this view keeps receiving
        // the rest of the gesture.
        ev?.let{
            gestureDetector.onTouchEvent(ev)
            if (suppressClick) {
                suppressClick = false
                MethodCollector.o(74860)
                return true
            }
            // Masking drops the pointer index bits, matching actionMasked; only ACTION_UP acts.
            when (0xFF and ev.action) {
                MotionEvent.ACTION_DOWN -> {}
                MotionEvent.ACTION_MOVE -> {}
                MotionEvent.ACTION_UP -> {
                    // Example: with width 300, a tap at x 200 gives target 1 unless shouldStayLeft
                    // returns true, while a tap at 150 gives 0 because the comparison is strict.
                    val target = if (ev.x > width / 2.0) {
                        if (posChangeListener?.shouldStayLeft() == true) {
                            0
                        } else {
                            1
                        }
                    } else {
                        0
                    }
                    slideTo(target)
                }
                else -> {}
            }
            MethodCollector.o(74860)
            return true
        }
        MethodCollector.o(74860)
        return false
    }

    fun updateAlphas() {
        MethodCollector.i(74856)
        // Fraction of the track covered: with width 200, padding 10 and pointSize 20, alpha is 0
        // at pointX 20, 0.5 at 100 and 1 at 180. A pointX outside that span gives alpha below 0 or
        // above 1.
        val alpha = (pointX - hdFacePadding - pointSize / 2) / (width - 2 * hdFacePadding - pointSize)
        // Only the text for the current position fades; the other keeps its alpha until the slide
        // ends.
        if (position == 0) {
            leftText?.alpha = alpha
        } else if (position == 1) {
            rightText?.alpha = 1 - alpha
        }
        backgroundOn?.alpha = alpha
        backgroundOff?.alpha = 1 - alpha
        invalidate()
        MethodCollector.o(74856)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        MethodCollector.i(74857)
        super.dispatchDraw(canvas)
        // The vertical centre is recomputed on each draw, so the point follows size changes.
        pointY = height / 2f
        // The point's size and shape come from borderPaint's stroke width and cap.
        canvas?.drawPoint(pointX, pointY, borderPaint)
        if (!vip) {
            if (rect == null) {
                rect = RectF(
                        pointX - pointDiameter / 2f,
                        pointY - pointHeight / 2f,
                        pointX + pointDiameter / 2f,
                        pointY + pointHeight / 2f
                )
            } else {
                rect?.let { it ->
                    it.left = pointX - pointDiameter / 2f
                    it.top = pointY - pointHeight / 2f
                    it.right = pointX + pointDiameter / 2f
                    it.bottom = pointY + pointHeight / 2f
                }
            }
            if (canvas != null) {
                val bitmap = thumbDrawable.bitmap
                // A null source rect means the whole bitmap is scaled into rect.
                canvas.drawBitmap(
                        bitmap,
                        null,
                        rect!!,
                        bitmapPaint
                )
            }
        }
        MethodCollector.o(74857)
    }

    fun slideTo(position: Int, animate: Boolean = true, silent: Boolean = false) {
        MethodCollector.i(74858)
        // Requests made during a slide are dropped, not queued, so the running slide's target
        // wins.
        if (animating) {
            MethodCollector.o(74858)
            return
        }
        val startX: Float = pointX
        // End stops sit hdFacePadding plus half the stroke width in from each edge; e.g. width
        // 200, padding 10 and stroke 20 give 20 for position 0 and 180 for position 1.
        val endX: Float = if (position == 1) {
            width - (hdFacePadding + borderPaint.strokeWidth / 2)
        } else {
            hdFacePadding + borderPaint.strokeWidth / 2
        }
        // position changes at once, before any animation. With animate false, only these two
        // fields change, and pointX, the alphas and the listener stay untouched.
        previousPosition = this.position
        this.position = position
        if (animate) {
            animating = true
            slideAnimator = ValueAnimator.ofFloat(pointX, endX).also {
                it.duration = 100
                it.interpolator = DecelerateInterpolator()
                it.addUpdateListener { value ->
                    MethodCollector.i(74854)
                    val animatedxposition = value.animatedValue as Float
                    pointX = animatedxposition
                    updateAlphas()
                    MethodCollector.o(74854)
                }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        MethodCollector.i(74855)
                        animating = false
                        // The text on the side opposite the point is shown at full alpha, and the
                        // other is hidden.
                        if (this@HdFaceToggleLayout.position == 0) {
                            rightText?.visibility = VISIBLE
                            leftText?.visibility = GONE
                            rightText?.alpha = 1f
                        } else if (this@HdFaceToggleLayout.position == 1) {
                            rightText?.visibility = GONE
                            leftText?.visibility = VISIBLE
                            leftText?.alpha = 1f
                        }
                        // Re-selecting the current position finishes the animation without
                        // notifying the listener.
                        if (this@HdFaceToggleLayout.position == previousPosition) {
                            MethodCollector.o(74855)
                            return
                        }
                        if (!silent) {
                            posChangeListener?.onPositionChanged(this@HdFaceToggleLayout.position)
                        }
                        MethodCollector.o(74855)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                // Same bounds as the ofFloat call above, since startX was read from pointX.
                it.setFloatValues(startX, endX)
                it.start()
            }
        }
        MethodCollector.o(74858)
    }

    fun setFullMode(full: Boolean) {
        MethodCollector.i(74862)
        // With full false, the resource ids keep their earlier values, which are 0 until a call
        // with true; setBackgroundResource(0) removes the background.
        if (full) {
            fullBackgroundRes = R.drawable.bg_hdface_switch_full
            enableBackgroundRes = R.drawable.bg_hdface_switch_enable

            rightText?.let {
                it.setTextColor(ContextCompat.getColor(FuCore.getCore().context,R.color.white))
            }
        }
        backgroundOff?.setBackgroundResource(fullBackgroundRes)
        backgroundOn?.setBackgroundResource(enableBackgroundRes)
        MethodCollector.o(74862)
    }

    /**
     * Read in dispatchDraw, so the change shows on the next draw pass.
     */
    fun setIsVIP(isVip: Boolean) {
        vip = isVip
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setPosChangeListener(listener: PosChangeListener) {
        MethodCollector.i(74861)
        posChangeListener = listener
        MethodCollector.o(74861)
    }

}
