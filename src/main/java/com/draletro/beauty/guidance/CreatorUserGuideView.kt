/*
 * Full-screen overlay for user guides: setTransparentPart stores a rect and redraws, onDraw dims
 * the view except for that rect, and a tap advances and dismisses the guide. Guide state lives in
 * the companion and is shared by every instance and by GuideTaskQueue. showingTips blocks the
 * queue while a tip is up, and guidePending makes dismissal keep the guide shown and start the
 * next queued task. touchBlocked makes the view ignore touches.
 */
package com.draletro.beauty.guidance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector

class CreatorUserGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var rect: Rect? = null

    companion object GuideFlags {
        val path: Path = Path()
        val paint: Paint = Paint()
        val clearXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        var showingTips = false
        var cleared = false
        var extraGuideFlag = false
        var touchBlocked = false
        var guideShown = false
        var guidePending = false
        /**
         * Called on each ACTION_DOWN before dismissal, and stays set until clearClickEvents.
         */
        var nextListener: GuideCallback? = null

        init {
            MethodCollector.i(88424)
            MethodCollector.o(88424)
        }

        fun markGuidePending() {
            MethodCollector.i(88425)
            guidePending = true
            MethodCollector.o(88425)
        }

        fun clearGuidePending() {
            MethodCollector.i(88426)
            guidePending = false
            MethodCollector.o(88426)
        }

        /** Drops the listener that a touch on the guide advances. */
        fun clearClickEvents() {
            nextListener = null
        }

        fun clearGuideShown() {
            MethodCollector.i(88427)
            guideShown = false
            MethodCollector.o(88427)
        }
    }

    init {
        MethodCollector.i(88422)
        // A layout with no background skips onDraw unless drawing is enabled, and the dim is drawn there.
        setWillNotDraw(false)
        MethodCollector.o(88422)
    }

    interface GuideCallback {
        fun onNext()
    }

    /**
     * Clears all guides and the cut-out, then reads guidePending. If it is false, guideShown
     * becomes false and false is returned. If it is true, the flag is consumed, guideShown becomes
     * true, the next queued task is attempted and true is returned. showingTips is reset before
     * this, so GuideTaskQueue.run is not blocked by the tip being dismissed.
     */
    fun dismissGuide(): Boolean {
        MethodCollector.i(88419)
        GuidanceManager.clearAllGuides()
        showingTips = false
        clearRect()
        if (!guidePending) {
            guideShown = false
        }
        if (guidePending) {
            guidePending = false
            guideShown = true
            if (GuideTaskQueue.hasTasks()) {
                GuideTaskQueue.run()
            }
        }
        val guideShown = guideShown
        MethodCollector.o(88419)
        return guideShown
    }

    /**
     * Does not call invalidate, so the old cut-out stays on screen until something else redraws
     * the view.
     */
    fun clearRect() {
        rect = null
    }

    override fun onDraw(canvas: Canvas?) {
        MethodCollector.i(88421)
        super.onDraw(canvas)
        // Dim the whole view and cut the rect out of the dimmed layer
        rect?.run {
            paint.setARGB(128, 0, 0, 0)
            canvas?.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null)
            canvas?.drawRect(this, paint)
            // The rect was drawn first into the layer. SRC_OUT then paints the full-view dim only
            // where nothing was drawn, which leaves the rect transparent.
            paint.xfermode = clearXfermode
            canvas?.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
            canvas?.restore()
            // The paint is shared through the companion, so the xfermode is cleared for any later
            // use of it.
            paint.xfermode = null
        }
        MethodCollector.o(88421)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        MethodCollector.i(88418)
        super.onTouchEvent(event)
        if (touchBlocked) {
            MethodCollector.o(88418)
            return false
        }
        // On ACTION_DOWN the listener advances first, then the guide is dismissed. The
        // event counts as consumed only if a guide stays shown.
        val onTouchEvent = if (event.action == MotionEvent.ACTION_DOWN) {
            nextListener?.onNext()
            dismissGuide()
        } else {
            false
        }
        MethodCollector.o(88418)
        return onTouchEvent
    }

    /**
     * The rect is kept by reference, so later changes the caller makes to it appear on the next
     * draw.
     */
    fun setTransparentPart(rect: Rect) {
        MethodCollector.i(88420)
        this.rect = rect
        invalidate()
        MethodCollector.o(88420)
    }
}
