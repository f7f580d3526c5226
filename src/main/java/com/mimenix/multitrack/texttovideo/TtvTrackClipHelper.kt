/*
 * Subclass of ClipTrimController whose touch handling only detects taps on the selected clip.
 * Points are shifted by the given offsets and measured from ACTION_DOWN, and a move past the
 * system touch slop stops the gesture counting as a tap. A tap that ends in up or cancel calls
 * resetClipHelper on the track group. Drawing is overridden so dividers and handles use round caps
 * and a one-dp gap.
 */
package com.mimenix.multitrack.texttovideo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.multitrack.ClipTrimController
import com.mimenix.multitrack.TrackGroup
import com.mimenix.multitrack.model.TimelineClip

class TtvTrackClipHelper(
    context: Context,
    private val trackGroup: TrackGroup,
    private val callbackFetcher: () -> TrackGroup.Callback?
) : ClipTrimController(context, trackGroup, callbackFetcher) {

    /**
     * System touch slop in pixels; a pointer that moves farther than this from the down point no
     * longer counts as a tap.
     */
    private val touchSlop: Int
    /**
     * One dp in pixels. It widens the divider rects and shortens both handle lines at top and
     * bottom.
     */
    private val edgeGap: Int

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop

        edgeGap = DimensionUtils.dpToPx(1f)
    }

    /**
     * Scratch rects reused on every draw, so drawDividers does not allocate per frame.
     */
    private val adjustedLeftRect = RectF()
    private val adjustedRightRect = RectF()

    private var downX = 0f
    private var downY = 0f
    private var isTapCandidate = true

    override fun onTouch(
        offsetX: Int,
        offsetY: Int,
        event: MotionEvent,
        commit: (TimelineClip, Long, Long, Long) -> Unit
    ): Boolean {
        val x = event.x + offsetX
        val y = event.y + offsetY

        // With no selected clip the event is left unconsumed (false) and no tap state changes.
        val selectedClip = selectedClip ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                isTapCandidate = true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - downX
                val dy = y - downY

                // Squared distances avoid a square root. With a slop of 8 px, a move of (6, 6)
                // gives 72 > 64, so the tap is dropped.
                if (touchSlop * touchSlop < dx * dx + dy * dy) {
                    isTapCandidate = false
                }
            }
            // Cancel is handled like up, so a gesture that stayed within the slop resets the clip
            // helper either way.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (isTapCandidate) {
                    trackGroup.resetClipHelper()
                }
            }
        }

        // While a clip is selected, every event is consumed, tap or not.
        return true
    }

    override fun drawDividers(canvas: Canvas, leftRect: RectF, rightRect: RectF, paint: Paint) {
        paint.strokeCap = Paint.Cap.ROUND

        adjustedLeftRect.set(leftRect)
        adjustedRightRect.set(rightRect)

        // The two rects grow toward each other by edgeGap before the base class draws them.
        adjustedLeftRect.right = leftRect.right + edgeGap
        adjustedRightRect.left = rightRect.left - edgeGap

        super.drawDividers(canvas, adjustedLeftRect, adjustedRightRect, paint)
    }

    override fun drawHandles(canvas: Canvas, leftRect: RectF, rightRect: RectF, paint: Paint) {
        paint.strokeCap = Paint.Cap.ROUND

        // Each handle is one vertical line on the inner edge of its rect, inset by edgeGap at both
        // ends; the base handle drawing is not called.
        val leftEdgeX = leftRect.right
        canvas.drawLine(
            leftEdgeX, leftRect.top + edgeGap, leftEdgeX, leftRect.bottom - edgeGap, paint
        )

        val rightEdgeX = rightRect.left
        canvas.drawLine(
            rightEdgeX, rightRect.top + edgeGap, rightEdgeX, rightRect.bottom - edgeGap, paint
        )
    }
}
