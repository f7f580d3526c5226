/*
 * Lays out one child view per segment in a track grid. Each view's row comes from its track index,
 * and its x position and width come from its time range times a rate. Every touch goes first to
 * the clip helper for edge trimming; if the clip helper does not claim it, the vertical scroll
 * helper gets it. Each item view gets a drag listener whose handler routes drags through its own
 * LruCache2 and reports results to the Adapter. The segmentHolders map links each SegmentInfo to
 * its TrackParams and is shared by layout, measuring, scrolling, dragging and clipping. setAdapter
 * loads sizes and limits, which fall back to zero without an adapter.
 */
package com.mimenix.multitrack

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.lemon.faceu.common.app.AppContextHolder
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.multitrack.model.SegmentInfo
import com.mimenix.multitrack.utils.MultitrackUtils

open class TrackGroup protected constructor() : EditScroller(null) {

    private var adapter: Adapter? = null
    /**
     * Set only in setAdapter from the adapter's answers; false when the adapter is null.
     */
    internal var canMoveOutOfMainVideo: Boolean = false
        private set
    internal var canMoveOutOfVideos: Boolean = false
        private set
    internal var itemHeight: Int = 0
        private set
    internal var itemMargin: Int = 0
        private set
    internal var maxTrackNum: Int = 0
        private set
    private var animator: Animator? = null

    /**
     * True from a handler's onDragStart until its endDrag; while set, onInterceptTouchEvent no
     * longer offers events to the vertical scroll helper, so a drag is not taken over as a scroll.
     */
    private var dragging: Boolean = false
    var callback: Callback? = null
    var selectByTapCallback: TrackGroupSelectCallback? = null
        private set

    override fun onChildAdded(child: View) {}

    private fun measureExactly(size: Int): Int
        =View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    var trackCount: Int = 0
        private set

    /**
     * Lazy, so a subclass override of getTrackVerticallyScrollHelper runs on first use instead of
     * during construction.
     */
    private val scrollHelper: TrackVerticallyScrollHelper by lazy { getTrackVerticallyScrollHelper() }

    fun bindClipHolder(view: TrackItemView) {
        clipHelper.selectHolder(view, segmentHolders)
    }

    override fun computeScroll() {
        scrollHelper.computeScroll()
    }

    fun resetClipHelper() {
        clipHelper.reset()
    }

    /**
     * Also lazy, so getTrackClipHelper can be overridden; it is created on first draw, touch or
     * selection.
     */
    val clipHelper: ClipHelper by lazy { getTrackClipHelper() }

    /**
     * Draw order sets stacking: children first, then clip handles, then the adapter overlay, then
     * the edge line on top.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas != null) {
            super.dispatchDraw(canvas)
            clipHelper.draw(canvas)
            adapter?.drawOverlay(canvas)
            if (moveTouchEdge) {
                // Inset by half the stroke so the whole line stays inside the content height; e.g.
                // height 300 and stroke 6 give y = 297, covering 294 to 300.
                val line = (getDesireHeight() - lineWidth / 2f)
                // Width spans the maximum scroll plus a full screen width, so the line also covers
                // the half-screen margins on both sides.
                canvas.drawLine(0f, line, (desireMaxScrollX + screenCenterX * 2).toFloat(), line, edgePaint)
            }
        }
    }

    private val edgePaint: Paint = Paint().apply {
        color = highlightColor
        strokeWidth = lineWidth.toFloat()
    }

    companion object {
        private val lineWidth = DimensionUtils.instance.dp2px(2f)
        private val highlightColor = Color.parseColor("#00E5F6")

        val screenCenterX: Int
        private val screenCenterY: Int

        /**
         * Screen size is read once when the class is first loaded, so later size changes are not
         * reflected.
         */
        init {
            val point = DimensionUtils.instance.getScreenSize(AppContextHolder.instance.getApplication())
            screenCenterX = point.x / 2
            screenCenterY = point.y / 2
        }
    }

    internal var clipMinDuration: Long = 0L
    internal var blankClickListener: View.OnClickListener? = null
        private set

    /**
     * Duration scaled by timelineScale; e.g. 2000 at scale 0.1 gives 200.
     */
    internal val mainVideoLength: Float
        get() = mainVideoDuration * timelineScale

    private var mainVideoDuration: Long = 0L

    /**
     * Clamped at 0 so content shorter than the view cannot scroll; e.g. desired 500, padding 20 +
     * 20 and measured 400 give 140.
     */
    override val maxScrollY: Int
        get() = Math.max(getDesireHeight() + paddingTop + paddingBottom - measuredHeight, 0)

    /**
     * Uses the adapter's own computation when one is set; otherwise each track takes itemHeight
     * plus itemMargin.
     */
    private fun getDesireHeight(): Int {
        val adapter = adapter
        return if (adapter == null) {
            trackCount * (itemHeight + itemMargin)
        } else {
            adapter.computeDesiredHeight(trackCount)
        }
    }

    private val segmentHolders = mutableMapOf<SegmentInfo, TrackParams>()

    fun onSelectChanged(trackParams: Pair<SegmentInfo, TrackParams>, deselect: Boolean = false, deselectOthers: Boolean = false) {
        adapter?.onSelectionChanged(trackParams, deselect, deselectOthers)
    }

    fun setupHolderTouchHandler(view: TrackItemView) {
        bindTouchHandler(view, createTouchHandler(view))
    }

    /**
     * Open so subclasses can replace drag behaviour; each call builds a new handler with its own
     * LruCache2 bound to this view.
     */
    open fun createTouchHandler(view: TrackItemView): DragCallback {
        return object : DragCallback {
            override fun onDragStart() {
                // Clears any trim selection and cancels a running animation before the next one
                // starts from startDrag.
                resetClipHelper()
                animator?.cancel()
                animator = lruCache
                        .startDrag(segmentHolders)
                adapter?.onDragStart()
                dragging = true
                view.setDraggable(true)
            }

            override fun endDrag() {
                animator?.cancel()
                animator = lruCache
                        .endDrag { trackIndex, seq, position, offset ->
                            val left = (scrollX / timelineScale).toLong()
                            adapter?.onSegmentMoved(trackIndex, seq, position, offset, left)
                        }
                dragging = false
                view.setDraggable(false)
            }

            override fun onDrag(idx: Float, seq: Float, prevX: Float, prevY: Float) {
                lruCache.drag(idx, prevX, prevY, segmentHolders)
            }

            /**
             * The lambda reads callback when it is invoked, so a callback assigned after the
             * handler was built is still used.
             */
            private val lruCache = LruCache2(this@TrackGroup, view) { callback }

        }
    }

    private fun bindTouchHandler(view: TrackItemView, handler: DragCallback) {
        val itemView = view.view
        itemView.setOnTouchListener(DragTouchListener(
            handler,
            onTap@{ x: Float ->
                // Keyframe item views get the first chance to consume the tap
                if (itemView is BaseTrackKeyframeItemView && itemView.handleKeyframeClick(x)) {
                    return@onTap
                }
                bindClipHolder(view)
                // Reports the clip selected by bindClipHolder, or an empty id when none is
                // selected.
                selectByTapCallback?.onSelectByTap(clipHelper.getSelectedClip()?.segmentInfo?.id ?: "")
            }
        ) {
            // Linear scan, because the map is keyed by segment rather than by view;
            // DragTouchListener decides when this block runs.
            segmentHolders.forEach { (seg, holder) ->
                if (holder.holder == view) {
                    adapter?.onSegmentSelected(seg)
                }
            }
        })
    }

    internal open fun getTrackVerticallyScrollHelper(): TrackVerticallyScrollHelper
        = TrackVerticallyScrollHelper(this)

    internal val videosLength: Float
        get() = videosDuration * timelineScale

    private var videosDuration: Long = 0L
    private var clipTouched: Boolean = false
    private var moveTouchEdge: Boolean = false

    open fun getTrackClipHelper(): ClipHelper
        = ClipHelper(context, this) { callback }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // The clip helper sees every event first, and its answer is stored so onTouchEvent can
        // route the rest of the gesture.
        clipTouched = clipHelper.onInterceptTouchEvent(scrollX, scrollY, event)
        return clipTouched || (event != null && !dragging && scrollHelper.onInterceptTouchEvent(event))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        segmentHolders.forEach { (seg, pos) ->
            val rowTop = pos.trackIndex * (itemHeight + itemMargin)
            // Every entry must carry a holder; the `!!` throws on a null one.
            val view = pos.holder!!.view
            // Shifted by half the screen width so that time zero lines up with the screen center
            val left = Math.rint((seg.timeRange.start * TriggerValue.instance.rate).toDouble()).toInt() + screenCenterX
            // E.g. start 1000 at rate 0.1 with screenCenterX 540 gives left 640.
            view.layout(left, rowTop, left + view.measuredWidth, rowTop + itemHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The group takes its size from the incoming specs, while each child is forced to an exact
        // size below.
        setMeasuredDimension(
            View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
        segmentHolders.forEach { (seg, pos) ->
            pos.holder!!.view.measure(
                measureExactly(Math.rint((seg.timeRange.duration * TriggerValue.instance.rate).toDouble()).toInt()),
                measureExactly(itemHeight)
            )
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        adapter?.onScrollChanged()
        // Each holder is told the new scrollX after the adapter has been notified.
        segmentHolders.forEach { (_, pos) ->
            pos.holder!!.setItemWidth(scrollX)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null) {
            // Forwards each finished trim to the adapter as start, duration and offset.
            val commit: (SegmentInfo, Long, Long, Long) -> Unit = { seg, start, duration, offset ->
                adapter?.onSegmentClipped(seg, start, duration, offset)
            }
            // Routed by the flag set in onInterceptTouchEvent, so a gesture the clip helper
            // claimed stays with it.
            if (clipTouched) {
                clipHelper.onTouchEvent(scrollX, scrollY, event, commit)
            }
            else {
                scrollHelper.onTouchEvent(event)
            }
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setAdapter(adapter: Adapter?) {
        // Setting the same adapter again does nothing; otherwise all holders and child views are
        // dropped, vertical scroll resets and every setting is re-read.
        if (this.adapter == adapter) {
            return
        }
        this.adapter = adapter
        segmentHolders.clear()
        removeAllViews()
        scrollY = 0
        canMoveOutOfMainVideo = adapter?.canMoveOutOfMainVideo() ?: false
        canMoveOutOfVideos = adapter?.canMoveOutOfVideos() ?: false
        itemHeight = adapter?.getItemHeight() ?: 0
        itemMargin = adapter?.getItemMargin() ?: 0
        maxTrackNum = adapter?.getMaxTrackNum() ?: 0
        // Without an adapter the minimum clip duration falls back to 100, not zero.
        clipMinDuration = adapter?.getClipMinDuration() ?: 100L
    }

    fun setMainVideoDuration(duration: Long) {
        this.mainVideoDuration = duration
    }

    fun setMoveTouchEdge(flag: Boolean) {
        // Acts only on a change; turning it on calls onTouchEdge with 0, and invalidate makes
        // dispatchDraw add or drop the edge line.
        if (moveTouchEdge != flag) {
            if (flag) {
                MultitrackUtils.onTouchEdge(this, 0)
            }
            moveTouchEdge = flag
            invalidate()
        }
    }

    override fun setOnBlankClickListener(listener: View.OnClickListener?) {
        blankClickListener = listener
    }

    fun setSelectTapByClickCallback(callback: TrackGroupSelectCallback) {
        selectByTapCallback = callback
    }

    override fun setTimelineScale(scale: Float) {
        // An unchanged scale does nothing; otherwise the scale is pushed to every holder, layout
        // is requested and clip handles are refreshed.
        if (timelineScale != scale) {
            super.setTimelineScale(scale)
            segmentHolders.forEach { (_, pos) ->
                pos.holder!!.timelineScale = scale
            }
            requestLayout()
            clipHelper.refresh(segmentHolders)
        }
    }

    fun setVideosDuration(duration: Long) {
        this.videosDuration = duration
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollHelper.setScrollEnabled(enabled)
    }

    /**
     * Forwards scrollTo and updateScroll to the wrapped listener; subclasses supply the drag, tap
     * and snapping hooks.
     */
    abstract class Callback(private val scrollListener: ScrollListener) : ScrollListener {
        override fun scrollTo(position: Int) {
            scrollListener.scrollTo(position)
        }

        override fun updateScroll(position: Int, animate: Boolean) {
            scrollListener.updateScroll(position, animate)
        }

        abstract fun onDragEnd()

        abstract fun onScrolledTo(milliseconds: Int)

        abstract fun onSegmentTap(segment: SegmentInfo)

        abstract fun snapTime(milliseconds: Long, exceptTime: Long): Long?

        abstract fun computeDragTime(segmentInfo: SegmentInfo, dragSide: DragSide, scale: Long
                                 , exceptTimeA: Long, exceptTimeB: Long, exceptTimeC: Long): Long

        fun scrollBy(trackGroup: TrackGroup, offsetX: Int, offsetY: Int, nullable: Boolean) {
            // A nonzero offset scrolls by exactly that amount in its direction.
            if (offsetX > 0) {
                scrollTo(trackGroup.getScrollX() + offsetX)
            }
            else if (offsetX < 0) {
                scrollTo(trackGroup.getScrollX() + offsetX)
            }
            onScroll(offsetX, offsetY, nullable)
        }
    }

    /**
     * Supplies the sizes and limits read in setAdapter, and receives the results of dragging,
     * trimming, selection and scrolling.
     */
    interface Adapter {
        fun canMoveOutOfMainVideo(): Boolean
        fun canMoveOutOfVideos(): Boolean
        fun computeDesiredHeight(trackCount: Int): Int
        fun getClipMinDuration(): Long
        fun getItemHeight(): Int
        fun getItemMargin(): Int
        fun getMaxTrackNum(): Int
        fun onDragStart()
        fun drawOverlay(canvas: Canvas)
        fun onScrollChanged()
        fun onSegmentClipped(segmentInfo: SegmentInfo, timeStart: Long, timeDuration: Long, timeOffset: Long)
        fun onSegmentMoved(trackIndex: Int, layerSeq: Int, item: SegmentInfo, duration: Long, delta: Long)
        fun onSegmentSelected(segmentInfo: SegmentInfo)
        fun onSelectionChanged(trackParams: Pair<SegmentInfo, TrackParams>, deselect: Boolean, deselectOthers: Boolean)
    }
}
