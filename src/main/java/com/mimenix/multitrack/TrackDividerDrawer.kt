/*
 * Paints the edges of an item's rect in the divider colour. It draws two vertical dividers when
 * config.drawDivider is set and the rect is wide enough. It paints four corner patches when
 * config.isDividerVisible is false. paint and cornerPath are reused across calls.
 */
package com.mimenix.multitrack

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import com.mimenix.infrastructure.ui.drawRect
import com.mimenix.infrastructure.util.DimensionUtils

class TrackDividerDrawer(private val config: DividerVisibility) {
    var paint: Paint = Paint()
    var cornerPath: Path = Path()
    companion object {
        private val dividerWidth = DimensionUtils.dpToPx(1f)
    }
    fun draw(canvas: Canvas, rect: Rect) {
        // This is the width left after both dividers; if it is zero or less, no dividers are drawn
        // and the corners are not inset.
        val spaceLeft = rect.width() - dividerWidth * 2
        if (config.drawDivider && spaceLeft > 0) {
            paint.color = TrackItemView.DEFAULTS.dividerColor()
            // right
            canvas.drawRect(rect.right - dividerWidth, rect.top, rect.right, rect.bottom, paint)
            // left
            canvas.drawRect(rect.left, rect.top, rect.left + dividerWidth, rect.bottom, paint)
        }
        // The corner patches are drawn only when the divider is flagged as not visible; they use
        // the same colour as the dividers.
        if (!config.isDividerVisible) {
            paint.color = TrackItemView.DEFAULTS.dividerColor()
            val top = rect.top
            val bottom = rect.bottom
            // Corners move inside the dividers when these were drawn, so the two do not overlap.
            val start = if (config.drawDivider && spaceLeft > 0) { rect.left + dividerWidth } else { rect.left }
            val end = if (config.drawDivider && spaceLeft > 0) { rect.right - dividerWidth } else { rect.right }
            // Fills the region from the corner point along one edge, then back along a quadratic
            // curve whose control point is the corner. Negative width or height mirrors the shape
            // for the other corners.
            fun drawCorner(x: Float, y: Float, width: Float, height: Float) = canvas.drawPath(cornerPath.apply { reset(); moveTo(x, y); lineTo(x + width, y); quadTo(x, y, x, y + height); close() }, paint)
            drawCorner(start.toFloat(), top.toFloat(), TrackItemView.DEFAULTS.cornerSize(), TrackItemView.DEFAULTS.cornerSize())
            drawCorner(start.toFloat(), bottom.toFloat(), TrackItemView.DEFAULTS.cornerSize(), -TrackItemView.DEFAULTS.cornerSize())
            drawCorner(end.toFloat(), top.toFloat(), -TrackItemView.DEFAULTS.cornerSize(), TrackItemView.DEFAULTS.cornerSize())
            drawCorner(end.toFloat(), bottom.toFloat(), -TrackItemView.DEFAULTS.cornerSize(), -TrackItemView.DEFAULTS.cornerSize())
            // Leaves the shared path empty after the last corner.
            cornerPath.reset()
        }
    }
}
