/*
 * Lets the user trim the selected clip on a multi-track timeline by dragging two handles drawn at
 * its ends. A tap routed through onTrackItemTap or setSelectedClip picks the clip, and
 * computeBounds then places leftRect and rightRect in pixels (time × timelineScale +
 * screenCenterX) and works out how far each edge may move. onTouch passes finger moves to
 * setLeftEdge or setRightEdge, which clamp, snap and report the new edge through onTrimChanged.
 * Holding a handle near a screen edge starts autoScrollAnimator, which keeps moving that edge
 * every frame. On release, commitTrim turns the pixel gap between the handles back into times for
 * the caller's commit lambda, and draw paints the trimmed clip.
 */
package com.mimenix.multitrack

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration

import com.lorsavia.liteinternational.R
import com.mimenix.infrastructure.ui.drawRect
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.multitrack.haptics.safelyPerformHapticFeedback
import com.mimenix.multitrack.model.TimelineClip

open class ClipTrimController(context: Context, private val trackGroup: TrackGroup, private val callbackFetcher: () -> TrackGroup.Callback?) {
    /**
     * Touch-down point in content coordinates (event plus offset and touchMargin), used only to
     * decide whether the gesture stayed a tap.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Screen-space x values, used to detect whether the finger sits near a screen edge, since
     * content coordinates shift as the timeline scrolls.
     */
    private var rawDownX = 0f
    private var rawLastX = 0f
    private var prevRawX = 0f
    /**
     * Distance between the finger and the grabbed handle's inner edge at touch-down, kept so the
     * handle does not jump to the finger when dragging starts.
     */
    private var dragOffset = 0f
    /**
     * True when the touch began inside an edge zone; it stays true only while the finger remains
     * in that zone (see updateEdgeState).
     */
    private var nearEdgeAtDown = false

    // Largest clip width allowed by the source material when trimming the left / right edge
    private var leftLimit = 0f
    private var rightLimit = 0f
    /**
     * Set once an edge has moved by at least one whole unit of toTime; commitTrim writes the new
     * ranges only when this is set.
     */
    private var pendingCommit = false
    private var selectedClip: SelectedDataInfo? = null

    private val paint = Paint()
    private val borderColor = Color.WHITE
    private var isTap = true
    /**
     * Which screen edge the finger is auto-scrolling toward; NULL means no auto-scroll.
     */
    private var edgeState = DragSide.NULL
    private val autoScrollAnimator = ValueAnimator.ofFloat(0f, 1f)

    val leftRect = RectF()
    val rightRect = RectF()
    /**
     * Which handle the current gesture holds; NULL when no handle was hit at touch-down.
     */
    var activeSide = DragSide.NULL
    /**
     * Lowest x the left edge may reach and highest x the right edge may reach, both filled in by
     * computeBounds from neighbouring clips and video length.
     */
    private var minLeft = TrackGroup.screenCenterX.toFloat()
    private var maxRight = Int.MAX_VALUE.toFloat()
    var scrollSpeedRatio = 1f

    private val leftHandleBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.clip_btn_left)
    private val rightHandleBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.clip_btn_right)
    /**
     * Whole-bitmap source rect; the left bitmap's size is used for both handles when drawing.
     */
    private val handleBounds = Rect(0, 0, leftHandleBitmap.width, leftHandleBitmap.height)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val screenWidth = DimensionUtils.getScreenWidth(context)

    /**
     * Fetched again on every access, so the callback can change or be missing; each use goes
     * through ?.
     */
    private val callback
        get() = callbackFetcher()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        paint.strokeWidth = DimenConstants.thinLineWidth

        autoScrollAnimator.repeatCount = ValueAnimator.INFINITE
        // While a handle is held near a screen edge, keep moving it in that direction
        autoScrollAnimator.addUpdateListener {
            if (activeSide == DragSide.NULL || edgeState == DragSide.NULL) {
                return@addUpdateListener
            }

            // Each frame moves the held edge by smallGap scaled by scrollSpeedRatio, toward the
            // screen edge being approached: negative for LEFT, positive for RIGHT.
            val base = (if (edgeState == DragSide.LEFT) -TrackDimens.smallGap else TrackDimens.smallGap) * scrollSpeedRatio
            if (activeSide == DragSide.LEFT) {
                // isDragging is true here, which lets onTrimChanged scroll the timeline along with
                // the edge and stop the animation once the edge stops moving.
                setLeftEdge(leftRect.right + base, true)
            } else {
                setRightEdge(rightRect.left + base, true)
            }
            trackGroup.invalidate()
        }
    }

    // Orders clips by their start on the timeline
    class StartTimeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Each element must be a TimelineClip; the cast is unchecked.
            return compareValues((a as TimelineClip).targetRange.start, (b as TimelineClip).targetRange.start)
        }
    }

    /**
     * Pixel offset of x from the screen centre, truncated to Int; x is not divided by
     * timelineScale.
     */
    private fun toTime(x: Float) = (x.toInt() - TrackGroup.screenCenterX)

    private fun toOffset(offset: Int, x: Int) = (x - TrackGroup.screenCenterX - offset)

    /**
     * snapTime receives the candidate time and the edge's current time, both converted from
     * pixels. The result is scaled back to pixels and treated as an offset from the current edge,
     * with null meaning no snap.
     */
    private fun snapLeft(x: Float): Float? {
        val d = callback?.snapTime(((x - TrackGroup.screenCenterX) / trackGroup.timelineScale).toLong(), ((leftRect.right - TrackGroup.screenCenterX) / trackGroup.timelineScale).toLong())
        return if (d == null) null else d * trackGroup.timelineScale
    }

    private fun snapRight(x: Float): Float? {
        val d = callback?.snapTime(((x - TrackGroup.screenCenterX) / trackGroup.timelineScale).toLong(), ((rightRect.left - TrackGroup.screenCenterX) / trackGroup.timelineScale).toLong())
        return if (d == null) null else d * trackGroup.timelineScale
    }

    /**
     * True within mediumGap of either the left or the right screen border.
     */
    private fun isNearEdge(x: Float): Boolean {
        return screenWidth - x <= TrackDimens.mediumGap || x <= TrackDimens.mediumGap
    }

    /**
     * Shortest clip allowed on screen, in pixels.
     */
    private fun getMinWidth(): Float {
        return trackGroup.clipMinDuration * trackGroup.timelineScale
    }

    /**
     * Applies three limits in order, and the last one wins. Example: rightRect.left = 500, min
     * width 30, leftLimit 200, minLeft 360. Input 480 becomes 470 to keep the minimum width. Input
     * 250 becomes 300 (500 − 200) to stay within the source limit. Then 300 is raised to 360 so it
     * does not overlap the previous clip or pass the timeline start.
     */
    private fun clampLeft(x: Float): Float {
        return x.let {
            if (it > rightRect.left - getMinWidth()) {
                rightRect.left - getMinWidth()
            } else {
                it
            }
        }.let {
            if (rightRect.left - it > leftLimit) {
                rightRect.left - leftLimit
            } else {
                it
            }
        }.let {
            if (it < minLeft) {
                minLeft
            } else {
                it
            }
        }
    }

    /**
     * Mirror of clampLeft: it keeps the minimum width, then caps the growth at rightLimit past the
     * left edge, then caps at maxRight, with the later limit winning.
     */
    private fun clampRight(x: Float): Float {
        return x.let {
            if (it < leftRect.right + getMinWidth()) {
                leftRect.right + getMinWidth()
            } else {
                it
            }
        }.let {
            if (it - leftRect.right > rightLimit) {
                leftRect.right + rightLimit
            } else {
                it
            }
        }.let {
            if (it > maxRight) {
                maxRight
            } else {
                it
            }
        }
    }

    /**
     * x is where the clip's left edge should go. The handle rect is drawn wideMargin wide to the
     * left of that edge.
     */
    fun setLeftEdge(x: Float, isDragging: Boolean) {
        var x = clampLeft(x)
        // No snapping once the edge is pinned at the source limit, so a snap target cannot pull it
        // past that limit.
        var snap: Float? = if (x == rightRect.left - leftLimit) {
            null
        } else {
            snapLeft(x)
        }
        snap?.let {
            // The snap offset is relative to the current edge, so the target is re-clamped. Haptic
            // feedback fires only for a non-zero snap that survived clamping unchanged.
            x = clampLeft(leftRect.right + it)
            if (it != 0f && leftRect.right + it == x) {
                trackGroup.safelyPerformHapticFeedback()
            }
        }
        // Captured before the rect moves, so onTrimChanged can compute how far the edge travelled.
        val prevEdge = leftRect.right
        leftRect.left = x - DimenConstants.wideMargin
        leftRect.right = x
        onTrimChanged(x, prevEdge, isDragging)
    }

    /**
     * Mirror of setLeftEdge for the right edge. Here x is the clip's right edge, and the handle
     * extends wideMargin to its right.
     */
    fun setRightEdge(x: Float, isDragging: Boolean) {
        var x = clampRight(x)
        var snap: Float? = if (x == leftRect.right + rightLimit) {
            null
        } else {
            snapRight(x)
        }
        snap?.let {
            x = clampRight(rightRect.left + it)
            if (it != 0f && rightRect.left + it == x) {
                trackGroup.safelyPerformHapticFeedback()
            }
        }
        val prevEdge = rightRect.left
        rightRect.left = x
        rightRect.right = x + DimenConstants.wideMargin
        onTrimChanged(x, prevEdge, isDragging)
    }

    /**
     * Decides whether to auto-scroll. A touch that starts inside an edge zone must first move
     * further toward that edge than the down point, or leave the zone, before auto-scroll begins,
     * so a simple press near the border does not scroll.
     */
    private fun updateEdgeState() {
        if (nearEdgeAtDown) {
            nearEdgeAtDown = isNearEdge(rawLastX)
        }
        scrollSpeedRatio = TrackDimens.computeEdgeScrollSpeedRatio(rawLastX, screenWidth)
        val newState = if (screenWidth - rawLastX <= TrackDimens.mediumGap && (!nearEdgeAtDown || rawLastX - rawDownX > 0)) {
            DragSide.RIGHT
        } else if (rawLastX <= TrackDimens.mediumGap && (!nearEdgeAtDown || rawLastX - rawDownX < 0)) {
            DragSide.LEFT
        } else {
            DragSide.NULL
        }
        setEdgeState(newState)
    }

    /**
     * With isDragging true (animator frames), an edge that no longer moves means a limit was
     * reached, so auto-scroll is stopped.
     */
    private fun onTrimChanged(x: Float, prevEdge: Float, isDragging: Boolean) {
        if (isDragging && x == prevEdge) {
            setEdgeState(DragSide.NULL)
            return
        }
        val prevTime = toTime(prevEdge)
        val time = toTime(x)
        callback?.let {
            if (time != prevTime) {
                pendingCommit = true
                // The scroll delta equals the edge's movement, so while auto-scrolling the
                // timeline follows the handle and the handle stays near the finger.
                it.onScrolledTo(time)
                if (isDragging) {
                    it.scrollBy(trackGroup, time - prevTime, 0, false)
                }
            }
        }
        // Re-evaluated after every edge update, since finger position and speed ratio may have
        // changed.
        updateEdgeState()
    }

    /**
     * Called on release of a non-tap drag. Turns the handle gap into a target duration and, if it
     * changed, passes the new source start, target start and duration to commit.
     */
    private fun commitTrim(clip: TimelineClip, commit: (clip: TimelineClip, start: Long, targetStart: Long, duration: Long) -> Unit, offset: Int) {
        // The left edge is rounded up and the right edge is pulled in by 2 pixels and rounded
        // down, so the reported position lies inside the trimmed clip.
        val edgeX = if (activeSide == DragSide.LEFT) {
            Math.ceil(leftRect.right.toDouble())
        } else {
            Math.floor((rightRect.left - 2).toDouble())
        }.toFloat().toInt()
        if (pendingCommit) {
            val prevStart = clip.sourceRange.start
            val prevTargetStart = clip.targetRange.start
            val prevTargetDuration = clip.targetRange.duration
            // Example: a gap of 600 px at timelineScale 0.5 gives a duration of 1200, truncated to
            // a whole number.
            val newTargetDuration = ((rightRect.left - leftRect.right) / trackGroup.timelineScale).toLong()
            if (newTargetDuration != prevTargetDuration) {
                val diff = (newTargetDuration - prevTargetDuration)
                val newStart: Long
                val newTargetStart: Long
                // Trimming the left side moves the start. If the duration grows by 200, the target
                // start moves 200 earlier and the source start moves back by 200 × clip.endTime. A
                // right-side trim keeps both starts.
                if (activeSide == DragSide.LEFT) {
                    newStart = (prevStart - (diff * clip.endTime)).toLong()
                    newTargetStart = prevTargetStart - diff
                } else {
                    newStart = prevStart
                    newTargetStart = prevTargetStart
                }
                commit(clip, newStart, newTargetStart, newTargetDuration)
            }
        } else {
            // Nothing changed, so the timeline is only scrolled to the edge that was held.
            callback?.onScrolledTo(edgeX - TrackGroup.screenCenterX)
        }
        callback?.onTrimEnd(toOffset(offset, edgeX), false)
        pendingCommit = false
    }

    /**
     * Reacts only to changes. Entering NULL stops auto-scroll and re-reports the selected segment
     * as tapped. Entering a side calls onDragEnd and starts the infinite animator.
     */
    private fun setEdgeState(newState: DragSide) {
        if (edgeState == newState) {
            return
        }
        edgeState = newState
        when (newState) {
            DragSide.NULL -> {
                autoScrollAnimator.cancel()
                selectedClip?.let {
                    it.segmentInfo?.let { info ->
                        callback?.onSegmentTap(info)
                    }
                }
            }
            else -> {
                callback?.onDragEnd()
                autoScrollAnimator.start()
            }
        }
    }

    /**
     * The second argument gets its divider turned on and the first gets it turned off. When both
     * are the same view, that view's divider is turned off.
     */
    private fun updateDividers(oldItemView: TrackItemView?, newItemView: TrackItemView?) {
        if (oldItemView == newItemView) {
            oldItemView?.drawDivider = false
        } else {
            newItemView?.drawDivider = true
            oldItemView?.drawDivider = false
        }
    }

    /**
     * Rebuilds the handle rects and edge limits for the selected clip from its current ranges; it
     * must run again whenever selection, scale or layout changes.
     */
    private fun computeBounds(trackParamsMap: Map<TimelineClip, TrackParams>, selectedData: Pair<TimelineClip, TrackParams>) {
        val screenCenterX = TrackGroup.screenCenterX.toFloat()
        val (selectedClip, selectedTrackParams) = selectedData
        // Tracks are stacked vertically, each one itemHeight tall with itemMargin between them.
        val top = selectedTrackParams.trackIndex * (trackGroup.itemHeight + trackGroup.itemMargin)
        val bottom = top + trackGroup.itemHeight
        val prevSourceRange = selectedClip.sourceRange
        val prevTargetRange = selectedClip.targetRange

        val left = prevTargetRange.start * trackGroup.timelineScale + screenCenterX
        val right = left + prevTargetRange.duration * trackGroup.timelineScale
        leftRect.set(left - DimenConstants.wideMargin, top, left, bottom)
        rightRect.set(right, top, right + DimenConstants.wideMargin, bottom)
        // A startTime of 0 removes the source-length limits on both sides.
        if (selectedClip.startTime == 0L) {
            leftLimit = Float.MAX_VALUE
            rightLimit = Float.MAX_VALUE
        } else {
            rightLimit = (selectedClip.startTime - prevSourceRange.start) * trackGroup.timelineScale / selectedClip.endTime
            leftLimit = (prevSourceRange.start + prevSourceRange.duration) * trackGroup.timelineScale / selectedClip.endTime
        }

        // compute min-left and max-right
        minLeft = screenCenterX
        maxRight = Float.MAX_VALUE

        // Only clips on the same track bound the edges: the previous clip's end caps the left edge
        // and the next clip's start caps the right edge.
        val trackClips = trackParamsMap.filter { it.value.trackIndex == selectedTrackParams.trackIndex }.map { it.key }.sortedWith(StartTimeComparator())
        trackClips.indexOfFirst { it.id == selectedClip.id }.let {
            if (it >= 0) {
                if (it > 0) {
                    val previousEnd = trackClips[it - 1].targetRange.end * trackGroup.timelineScale + screenCenterX
                    minLeft = maxOf(previousEnd, minLeft)
                }
                if (it < trackClips.size - 1) {
                    val nextStart = trackClips[it + 1].targetRange.start * trackGroup.timelineScale + screenCenterX
                    maxRight = minOf(nextStart, maxRight)
                }
            }
        }
        // The last clip on a track is bounded by the main video or by all videos, depending on
        // which moves trackGroup allows; otherwise it is unbounded.
        if (maxRight == Float.MAX_VALUE) {
            if (!trackGroup.canMoveOutOfMainVideo) {
                maxRight = trackGroup.mainVideoLength + screenCenterX
            } else if (!trackGroup.canMoveOutOfVideos) {
                maxRight = trackGroup.videosLength + screenCenterX
            }
        }
    }

    /**
     * Scrolling through trackGroup is enabled only while a clip is selected. Selecting the same
     * object again just re-marks its holder as selected.
     */
    fun setSelectedClip(selectedData: SelectedDataInfo?) {
        trackGroup.setScrollEnabled(selectedData != null)
        if (selectedClip == selectedData) {
            selectedClip?.trackParams?.holder?.itemSelected = true
            return
        }
        val data = selectedData?.let { it.segmentInfo to it.trackParams }
        // A selection with the same segment id passes true as the second argument; otherwise the
        // incoming selection's isNewAdd flag is used (false for null).
        if (selectedClip?.segmentInfo?.id == selectedData?.segmentInfo?.id) {
            trackGroup.selectSegments(data, true)
        } else {
            trackGroup.selectSegments(data, isNewAdd = selectedData?.isNewAdd ?: false)
        }
        if (selectedClip?.trackParams?.holder == selectedData?.trackParams?.holder) {
            selectedData?.trackParams?.holder?.itemSelected = true
        } else {
            selectedClip?.trackParams?.holder?.itemSelected = false
            selectedData?.trackParams?.holder?.itemSelected = true
        }
        selectedClip = selectedData
    }

    /**
     * Finds the view that was tapped by reference. Tapping the clip that is already selected
     * clears the selection, and tapping another clip selects it. Bounds are then recomputed and
     * the group is redrawn.
     */
    fun onTrackItemTap(tappedItem: TrackItemView, trackParamsMap: Map<TimelineClip, TrackParams>) {
        for ((clip, trackParams) in trackParamsMap) {
            if (trackParams.holder === tappedItem) {
                val current = selectedClip
                // Tapping the selected clip again deselects it
                val newSelected = if (current != null && current.segmentInfo.id == clip.id) {
                    updateDividers(null, current.trackParams.holder)
                    null
                } else {
                    updateDividers(trackParams.holder, current?.trackParams?.holder)
                    SelectedDataInfo(clip, trackParams)
                }
                setSelectedClip(newSelected)
            }
        }
        selectedClip?.let {
            computeBounds(trackParamsMap, Pair(it.segmentInfo, it.trackParams))
        }
        trackGroup.invalidate()
    }

    /**
     * Coordinates are moved into content space by offset and touchMargin. Returns true while a
     * handle is being held, so the caller keeps the gesture, and returns false when nothing is
     * selected.
     */
    open fun onTouch(offset: Int, touchMargin: Int, event: MotionEvent, commit: (clip: TimelineClip, start: Long, targetStart: Long, duration: Long) -> Unit): Boolean {
        val selectedData = selectedClip ?: return false
        val x = event.x + offset
        val y = event.y + touchMargin
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                rawDownX = event.rawX
                rawLastX = event.rawX
                prevRawX = rawLastX
                nearEdgeAtDown = isNearEdge(rawDownX)
                isTap = true
                activeSide = when {
                    leftRect.contains(x, y) -> {
                        dragOffset = leftRect.right - x
                        // Stops parent views from taking the gesture while a handle is dragged;
                        // the flag is cleared again on UP or CANCEL.
                        trackGroup.requestDisallowInterceptTouchEvent(true)
                        callback?.onSegmentTap(selectedData.segmentInfo)
                        selectedData.trackParams.holder.clipping = true
                        DragSide.LEFT
                    }
                    rightRect.contains(x, y) -> {
                        dragOffset = x - rightRect.left
                        trackGroup.requestDisallowInterceptTouchEvent(true)
                        callback?.onSegmentTap(selectedData.segmentInfo)
                        selectedData.trackParams.holder.clipping = true
                        DragSide.RIGHT
                    }
                    else -> DragSide.NULL
                }
            }
            MotionEvent.ACTION_MOVE -> {
                rawLastX = event.rawX
                if (activeSide == DragSide.LEFT) {
                    setLeftEdge(x + dragOffset, false)
                    trackGroup.invalidate()
                } else if (activeSide == DragSide.RIGHT) {
                    setRightEdge(x - dragOffset, false)
                    trackGroup.invalidate()
                }
                prevRawX = rawLastX
                val dx = x - downX
                val dy = y - downY
                // Squared lengths are compared so no square root is needed. Any move beyond
                // touchSlop turns the gesture into a drag.
                if (touchSlop * touchSlop < dx * dx + dy * dy) {
                    isTap = false
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                selectedData.trackParams.holder.clipping = false
                trackGroup.requestDisallowInterceptTouchEvent(false)
                // A tap on a handle commits nothing and only calls resetClipHelper.
                if (isTap) {
                    trackGroup.resetClipHelper()
                } else if (activeSide != DragSide.NULL) {
                    commitTrim(selectedData.segmentInfo, commit, offset)
                }
                // Stops any auto-scroll before the handle is released.
                setEdgeState(DragSide.NULL)
                activeSide = DragSide.NULL
            }
        }
        return activeSide != DragSide.NULL
    }

    fun refreshBounds(trackParamsMap: Map<TimelineClip, TrackParams>) {
        selectedClip?.let {
            computeBounds(trackParamsMap, Pair(it.segmentInfo, it.trackParams))
        }
    }

    open fun drawDividers(canvas: Canvas, leftRect: RectF, rightRect: RectF, paint: Paint) {
        // Lines are inset by half the stroke width so the full stroke lies inside the track row.
        val top = leftRect.top + DimenConstants.thinLineWidth / 2
        canvas.drawLine(leftRect.right, top, rightRect.left, top, paint)
        val bottom = leftRect.bottom - DimenConstants.thinLineWidth / 2
        canvas.drawLine(leftRect.right, bottom, rightRect.left, bottom, paint)
    }

    /**
     * Each handle bitmap is scaled from its full size into its rect; the paint argument is not
     * used.
     */
    open fun drawHandles(canvas: Canvas, leftRect: RectF, rightRect: RectF, paint: Paint) {
        canvas.drawBitmap(leftHandleBitmap, handleBounds, leftRect, null)
        canvas.drawBitmap(rightHandleBitmap, handleBounds, rightRect, null)
    }

    fun getSelectedClip() = selectedClip

    fun deselectClip() {
        selectedClip?.let {
            updateDividers(null, it.trackParams.holder)
            setSelectedClip(null)
            trackGroup.invalidate()
        }
    }

    /**
     * Only an ACTION_DOWN event can count as a hit, and a null event never does.
     */
    fun isHandleHit(offset: Int, touchMargin: Int, event: MotionEvent?): Boolean {
        if (event == null || event.action != MotionEvent.ACTION_DOWN) {
            return false
        } else {
            val x = event.x + offset
            val y = event.y + touchMargin
            return leftRect.contains(x, y) || rightRect.contains(x, y)
        }
    }

    /**
     * First covers the clip's normal view with the default background. It then draws the item only
     * between the current handle edges, using offsets measured from the clip's original start, so
     * the trimmed-away part disappears while dragging.
     */
    fun draw(canvas: Canvas) {
        val holder = selectedClip?.trackParams?.holder ?: return
        val segmentInfo = selectedClip?.segmentInfo ?: return
        paint.color = TrackItemView.DEFAULTS.backgroundColor
        holder.view.run { canvas.drawRect(left, top, right, bottom, paint) }

        val start = segmentInfo.targetRange.start * trackGroup.timelineScale + TrackGroup.screenCenterX
        val midLeft = leftRect.right
        val midRight = rightRect.left
        holder.drawItem(canvas,
                midLeft,
                leftRect.top,
                midRight,
                leftRect.bottom,
                midLeft - start,
                midRight - start)
        paint.color = borderColor
        paint.strokeCap = Paint.Cap.ROUND
        drawDividers(canvas, leftRect, rightRect, paint)
        drawHandles(canvas, leftRect, rightRect, paint)
    }
}
