/*
 * Central pixel sizes for the track UI, computed from dp when the object first loads. pixelsPerMs
 * maps time to pixels. computeEdgeScrollSpeedRatio uses mediumGap as its edge zone: for example,
 * with mediumGap 150, a distance of 75 from the nearer edge gives 1 + 0.5 × 4 = 3.
 */
package com.mimenix.multitrack

import com.lemon.faceu.common.app.AppContextHolder
import com.mimenix.infrastructure.util.DimensionUtils

object TrackDimens {
    val frameWidth = DimensionUtils.dpToPx(50f)
    private var horizontalMargin = DimensionUtils.dpToPx(20f)
    val screenWidth = DimensionUtils.getScreenWidth(AppContextHolder.instance.application)
    private var mediumPadding = DimensionUtils.dpToPx(50f)
    private var smallPadding = DimensionUtils.dpToPx(20f)
    var defaultFrameWidth = frameWidth
    /**
     * Milliseconds covered by one frameWidth; because pixelsPerMs is recomputed on every read,
     * changing this rescales every time-to-pixel conversion.
     */
    var durationUnit = 1000
    private var hairlineWidth = DimensionUtils.dpToPx(1f)
    private var itemHeight = DimensionUtils.dpToPx(26f)
    private var dividerWidth = DimensionUtils.dpToPx(2f)
    private val largeGap = DimensionUtils.dpToPx(34f)
    private val tinyGap = DimensionUtils.dpToPx(6f)
    private val microGap = DimensionUtils.dpToPx(3f)
    val smallGap = DimensionUtils.dpToPx(5f)
    val mediumGap = (frameWidth * 1.5).toInt()
    /**
     * For example, a frameWidth of 150 px with a durationUnit of 1000 gives 0.15 px per ms.
     */
    val pixelsPerMs: Float get() = frameWidth.toFloat() / durationUnit.toFloat()
    // Grows from 1 up to 5 as the position nears either end within mediumGap
    fun computeEdgeScrollSpeedRatio(currentX: Float, width: Int): Float { val distance = if (currentX < width / 2) currentX else width - currentX; return if (distance >= mediumGap) 1.0f else 1.0f + (mediumGap - distance) / mediumGap * 4 }
}
