/*
 * Timeline item view that, when not selected, paints a background color, the segment's frames, a
 * bitmap, a text label with an optional flag icon, and either keyframe dots or trim arrows along
 * the bottom. setSegment stores the clip and its duration, which turns trim lengths into fractions
 * of the width. onSizeChanged sets the text size and padding. The segment's frames are drawn in
 * both selected and unselected states.
 */
package com.mimenix.multitrack.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import com.lorsavia.liteinternational.R
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.multitrack.BaseTrackKeyframeItemView
import com.mimenix.multitrack.TrackDividerDrawer
import com.mimenix.multitrack.model.TimelineClip
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

class StickerItemView : BaseTrackKeyframeItemView(), CoroutineScope {

    companion object {

        private val colorAmber = Color.parseColor("#EEA92C")
        private val colorCoral = Color.parseColor("#E4674E")
        private val colorBrown = Color.parseColor("#AB6D36")
        private val colorRose = Color.parseColor("#C4425B")
        private val colorOrange = Color.parseColor("#ea863e")
    }

    /**
     * Only this class can assign it, and reading it before assignment throws.
     */
    override lateinit var coroutineContext: CoroutineContext
        private set
    /**
     * Redraws only on a real change, so setting the same value again does not invalidate.
     */
    override var drawDivider = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    override var bgColor = 0
    @JvmField
    var bitmap: Bitmap? = null
    /**
     * Target-range duration from setSegment, used as the divisor for trim fractions. A trim of 500
     * against a duration of 2000 gives 0.25.
     */
    private var duration = 0L
    var text: String = ""
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }
    override var timelineScale = 0f
    private var trimEndLength: Long = 0L
    private var keyframeOffset: Long = 0L
    /**
     * Chooses between keyframe dots and trim arrows in drawContent.
     */
    private var isKeyframeMode = false

    /**
     * Radius of the keyframe end rings. The dot line starts twice this far in from the padding.
     */
    private var handleRadius = 0f;

    /**
     * clipBounds, paint, textPaint and path are made with the view; overlayDrawer is lateinit, and
     * drawing before it is assigned throws.
     */
    private val clipBounds = Rect()

    /**
     * When true, the label shifts right by 19 dp and a flag bitmap is drawn at (4 dp, 4 dp).
     */
    private var showTextFlag: Boolean = false

    /**
     * Decoded on the first draw that shows the flag, then reused.
     */
    private var textFlagBitmap: Bitmap? = null
    override var isItemSelected = false
    override var clipLength = 0f
    private lateinit var overlayDrawer: TrackDividerDrawer
    private var trimStartLength: Long = 0L
    private val paint = Paint()
    private val textPaint = TextPaint()
    private val path = Path()
    /**
     * The baseline scales with height; for example, a 100 px tall view puts it at about 44.1 px.
     */
    private val baseLine: Float get() = measuredHeight * 0.44117647f

    private fun setShouldDrawTextFlag(shouldDraw: Boolean) {
        if (shouldDraw != showTextFlag) {
            showTextFlag = shouldDraw
            invalidate()
        }
    }

    private fun drawTrimHandle(canvas: Canvas, fraction: Float, isStart: Boolean) {
        val w = DimensionUtils.dpToPx(5f)
        // Distance in px from the edge: the fraction times the padded width, floored at 0. With
        // 200 px of content and a fraction of 0.25, the tip sits 50 px in.
        val keyframeOffsetX = max((measuredWidth - paddingStart - paddingEnd) * fraction, 0f)

        val startX = if (isStart) {
            paddingStart.toFloat()
        } else {
            // The end side is measured in from the right by paddingStart. Both paddings are set
            // equal in onSizeChanged.
            measuredWidth - paddingStart.toFloat()
        }
        val startY = measuredHeight - DimensionUtils.dpToPx(7f).toFloat()

        val keyframeX = if (isStart) {
            startX + keyframeOffsetX
        } else {
            startX - keyframeOffsetX
        }

        // text color
        val originColor = textPaint.color
        // Color and style are saved so the label drawn later in drawContent keeps its paint.
        val originStyle = textPaint.style

        // 绘制关键帧指示
        textPaint.color = Color.WHITE
        val saveCount = canvas.save()

        val dpToPx = DimensionUtils.dpToPx(3f)

        // The triangle's tip is at keyframeX and its base lies w toward the edge, 3 dp above and
        // below, so it points inward.
        if (isStart) {
            path.reset()
            path.moveTo(keyframeX, startY)
            path.lineTo(keyframeX - w, startY - dpToPx)
            path.lineTo(keyframeX - w, startY + dpToPx)
            canvas.drawPath(path, textPaint)
        } else {
            path.reset()
            path.moveTo(keyframeX, startY)
            path.lineTo(keyframeX + w, startY - dpToPx)
            path.lineTo(keyframeX + w, startY + dpToPx)
            canvas.drawPath(path, textPaint)
        }

        // Two lines one pixel apart make a two-pixel connector from the edge to the triangle's
        // base.
        if (isStart) {
            canvas.drawLine(startX, startY, keyframeX - w, startY, textPaint)
            canvas.drawLine(startX, startY + 1, keyframeX - w, startY + 1, textPaint)
        } else {
            canvas.drawLine(startX, startY, keyframeX + w, startY, textPaint)
            canvas.drawLine(startX, startY + 1, keyframeX + w, startY + 1, textPaint)
        }

        canvas.restoreToCount(saveCount)

        // 恢复text color
        textPaint.color = originColor
        textPaint.style = originStyle
    }

    private fun drawKeyframeDots(canvas: Canvas) {
        val dotStartX = paddingStart + handleRadius * 2
        val dotEndX = measuredWidth - paddingStart - handleRadius * 2
        val dotY = measuredHeight - DimensionUtils.dpToPx(7f).toFloat()

        // text style
        val originStyle = textPaint.style

        // The line is drawn only if the view is wider than twice dotStartX. For example, padding
        // 16 and radius 4 give dotStartX 24, so the width must exceed 48.
        if (measuredWidth > dotStartX * 2) {
            canvas.drawLine(dotStartX, dotY, dotEndX, dotY, textPaint)
            canvas.drawLine(dotStartX, dotY + 1, dotEndX, dotY + 1, textPaint)
        }

        // 绘制左点
        textPaint.style = Paint.Style.STROKE
        // Each ring is stroked twice, at the radius and at the radius plus 1, to thicken it.
        canvas.drawCircle(paddingStart + handleRadius, dotY, handleRadius, textPaint)
        canvas.drawCircle(paddingStart + handleRadius, dotY, handleRadius + 1f, textPaint)

        // 绘制右点
        canvas.drawCircle(
            measuredWidth - paddingEnd - handleRadius,
            dotY,
            handleRadius,
            textPaint
        )
        canvas.drawCircle(
            measuredWidth - paddingEnd - handleRadius,
            dotY,
            handleRadius + 1f,
            textPaint
        )

        // 恢复text style
        textPaint.style = originStyle
    }

    override fun onDetachedFromWindow() {
        if (bitmap != null) {
            // After detach, bitmap must be set again before drawContent runs with a segment, since
            // it is read with !!.
            bitmap = null
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        // Unselected items paint the full content. The frames drawn below appear in either state.
        if (!isItemSelected) {
            drawContent(canvas)
        }
        val sgmt = segmentInfo ?: return
        frameDrawer.draw(canvas, sgmt)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding is equal on both sides, which drawTrimHandle relies on for its end-side inset.
        textPaint.textSize = DimensionUtils.dpToPx(10f).toFloat()

        val padding = DimensionUtils.dpToPx(8f)
        setPadding(padding, 0, padding, 0)
    }

    /**
     * Caches the target-range duration used to divide trim lengths. No redraw is requested here.
     */
    override fun setSegment(segment: TimelineClip) {
        duration = segment.getTargetRange().getDuration()
        segmentInfo = segment
    }

    override fun drawContent(canvas: Canvas) {
        // The clip bounds set the area to fill and are passed to the overlay drawer at the end.
        canvas.getClipBounds(clipBounds)

        paint.color = bgColor
        canvas.drawRect(clipBounds, paint)

        val sgmt = segmentInfo
        if (sgmt != null) {
            // From onDraw this runs only when the item is unselected, so prepare runs only when
            // another caller draws a selected item.
            if (isItemSelected) {
                frameDrawer.prepare(sgmt)
            }
            frameDrawer.draw(canvas, sgmt)

            val more = GestureSpacing.mediumGap
            val halfMore = (more / 2)
            val saveCount = canvas.save()
            // The bitmap sits mediumGap from the left and half that from the top. A segment
            // without a bitmap throws here.
            canvas.drawBitmap(bitmap!!, more.toFloat(), halfMore.toFloat(), paint)
            canvas.restoreToCount(saveCount)
        }

        // Indicators need a positive content width and shouldHideIndicators to return false. In
        // keyframe mode, dots appear only with a positive keyframe offset; otherwise each positive
        // trim length draws its own arrow.
        if (!shouldHideIndicators() && measuredWidth > paddingStart + paddingEnd) {
            if (isKeyframeMode) {
                if (keyframeOffset > 0) {
                    drawKeyframeDots(canvas)
                }
            } else {
                if (trimStartLength > 0) {
                    drawTrimHandle(canvas, trimStartLength.toFloat() / duration, true)
                }

                if (trimEndLength > 0) {
                    drawTrimHandle(canvas, trimEndLength.toFloat() / duration, false)
                }
            }
        }

        textPaint.color = Color.WHITE
        // The label starts at smallGap and moves a further 19 dp when the flag icon takes the left
        // corner.
        val baseLeft =
            GestureSpacing.smallGap + if (showTextFlag) DimensionUtils.dpToPx(19f) else 0
        canvas.drawText(text, baseLeft.toFloat(), baseLine, textPaint)
        if (showTextFlag) {
            if (textFlagBitmap == null) {
                textFlagBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.sticker_item_text_flag)
            }
            textFlagBitmap?.let {
                canvas.drawBitmap(
                    it,
                    DimensionUtils.dpToPx(4f).toFloat(),
                    DimensionUtils.dpToPx(4f).toFloat(),
                    paint
                )
            }
        }

        // The overlay and the base class content are drawn after the label, so they sit on top of
        // it.
        overlayDrawer.draw(canvas, clipBounds)
        super.drawContent(canvas)
    }
}
