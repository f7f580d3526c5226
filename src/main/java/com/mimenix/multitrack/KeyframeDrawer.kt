/*
 * Draws the keyframe markers of one timeline clip and tracks which marker sits under the value
 * from timeProvider. Each frame's source position is converted to timeline time and then to pixels
 * through TrackDimens.pixelsPerMs. drawFrames paints the markers and reports selection changes to
 * the TrackItemHost. updateAnimation starts a short size animation when a marker gains or loses
 * the hit, and each animation frame calls host.refresh(). host and timeProvider are lateinit, so
 * they must be set before any drawing or hit testing.
 */
package com.mimenix.multitrack

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.app.AppContextHolder
import com.mimenix.multitrack.model.Segment
import com.mimenix.multitrack.model.TimelineClip
import kotlin.math.abs

class KeyframeDrawer {

    /**
     * Supplies the comparison value that isFrameHit checks, in pixels, against each frame's
     * absolute timeline position.
     */
    lateinit var timeProvider: () -> Int
    /**
     * Scale passed to scaleRect for the highlighted marker; the animation changes it, and it
     * returns to 1.0 when the animation ends.
     */
    var selectedAlpha: Float = 1.0f
    /**
     * Makes animateSelection ignore new requests while an animation is running.
     */
    private var animating: Boolean = false
    private var paint: Paint = Paint()
    private var srcRect: Rect = Rect()
    private var dstRect: Rect = Rect()
    /**
     * Horizontal pixel shift subtracted from every marker x in drawFrameIcon.
     */
    var offsetX: Float = 0f
    lateinit var host: TrackItemHost

    companion object {
        /**
         * Decoded once on first use and shared by every instance; its width also sets the hit
         * tolerance.
         */
        val frameIcon: Bitmap by lazy {
            BitmapFactory.decodeResource(AppContextHolder.instance.application.resources, R.drawable.img_img_animatekey_n)
        }

        val frameSelectedIcon: Bitmap by lazy {
            BitmapFactory.decodeResource(AppContextHolder.instance.application.resources, R.drawable.img_animatekey_a)
        }

    }

    /**
     * Maps frame.duration from source time to timeline time: subtract the source start, divide by
     * the average speed (1 when absent), then add the target start. For example, with duration
     * 3000, source start 1000, speed 2 and target start 500, the result is 1500.
     */
    private fun frameToTime(frame: Segment, segment: TimelineClip): Long { return ((frame.duration - segment.sourceRange.start) / (segment.speedInfo?.aveSpeed ?: 1f) + segment.targetRange.start).toLong() }
    private fun drawFrameIcon(bitmap: Bitmap, canvas: Canvas, segment: TimelineClip, frame: Segment, alpha: Float) {
        srcRect.set(0, 0, bitmap.width, bitmap.height)
        // x is the marker's offset from the clip's start in pixels, minus offsetX. The icon is
        // centred on x and on half the item height, then scaled by alpha.
        val x = ((frameToTime(frame, segment) - segment.targetRange.start) * TrackDimens.pixelsPerMs - offsetX).toInt()
        val y = (host.itemHeight / 2f).toInt()
        dstRect.set(x - srcRect.width() / 2, y - srcRect.height() / 2, x + srcRect.width() / 2, y + srcRect.height() / 2)
        canvas.drawBitmap(bitmap, srcRect, scaleRect(dstRect, alpha), paint) 
    }
    /**
     * A frame is hit when its absolute pixel position lies within half an icon width of the
     * timeProvider value. The result is always false while the host has no width.
     */
    private fun isFrameHit(segment: TimelineClip, frame: Segment) = host.itemWidth.run { if(this <= 0) false else abs(TrackDimens.pixelsPerMs * frameToTime(frame, segment) - timeProvider.invoke()) < frameIcon.width / 2f }
    /**
     * Animates selectedAlpha over 100 ms. A call made during a running animation is dropped rather
     * than queued.
     */
    private fun animateSelection(from: Float, to: Float) { if (animating) return; animating = true; ValueAnimator.ofFloat(from, to).run {
        duration = 100
        addUpdateListener {
            selectedAlpha = it.animatedValue as Float; host.refresh()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) { animating = false; selectedAlpha = 1.0f }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
            start()
        } }
    /**
     * Returns the same rect for a scale of 0 or less, or exactly 1. Otherwise it builds a new rect
     * of the same centre. For example, with width 20 and scale 0.8, scaledWidth is -4, so left
     * moves in by 2 and the new width is 16.
     */
    fun scaleRect(rect: Rect, scale: Float) = scale.run {
        if (this <= 0) { rect } else if (this == 1f) { rect } else {
            val scaledWidth = rect.width() * (scale - 1)
            val scaledHeight = rect.height() * (scale - 1)
            val scaledRect = Rect(
                (rect.left.toFloat() - scaledWidth / 2f).toInt(),
                (rect.top.toFloat() - scaledHeight / 2f).toInt(),
                (rect.left.toFloat() - scaledWidth / 2f + rect.width() * scale).toInt(),
                (rect.top.toFloat() - scaledHeight / 2f + rect.height() * scale).toInt()
            )

            scaledRect
        }

    }
    /**
     * x is taken relative to the clip's start. Returns the timeline time of the first frame within
     * half an icon width, or null when none matches or the host has no width.
     */
    fun findFrameAt(segment: TimelineClip, x: Float): Long? = host.itemWidth.run { if (this <= 0) null else segment.segments.firstOrNull { frame -> abs(TrackDimens.pixelsPerMs * frameToTime(frame, segment) - (segment.targetRange.start * TrackDimens.pixelsPerMs + x)) < frameIcon.width / 2 }?.let { frame -> frameToTime(frame, segment) } }
    /**
     * The first hit frame is skipped in the loop and drawn after the others with the selected
     * icon, so it paints on top. Any later hit frames are drawn as normal markers.
     */
    fun drawFrames(canvas: Canvas, segment: TimelineClip) {
        var selected: Segment? = null
        val oldSelectedId = host.selectedId
        segment.segments.forEach { frame ->
            if (isFrameHit(segment, frame) && selected == null) {
                selected = frame
                return@forEach
            }
            if (host.isFrameVisible) { drawFrameIcon(frameIcon, canvas, segment, frame, 1.0f) } }
        selected?.let {
            // The host is told about a new id only when selection is enabled. With no hit, a
            // non-blank previous id is cleared.
            if (oldSelectedId.isBlank() || oldSelectedId != it.id) {
                if (host.isSelectable) { host.onItemIdChanged(it.id) }
            }
            if (host.isFrameVisible) { drawFrameIcon(frameSelectedIcon, canvas, segment, it, selectedAlpha) }
        } ?: run { if (oldSelectedId.isNotBlank()) { if (host.isSelectable) { host.clearSelection() } } }
    }
    /**
     * Animates from 0.8 up to 1.0 when a frame becomes hit, and from 1.0 down to 0.8 when the hit
     * is lost. It compares against host.selectedId, so it only detects a change while that still
     * holds the previous id.
     */
    fun updateAnimation(segment: TimelineClip) { if (host.itemWidth <= 0 || segment.segments.isEmpty()) return; val selected = segment.segments.firstOrNull { isFrameHit(segment, it) }; selected?.let { if (host.selectedId.isBlank() || host.selectedId != it.id) { animateSelection(0.8f, 1.0f) } } ?: run { if (host.selectedId.isNotBlank()) { animateSelection(1.0f, 0.8f) } } }
    fun resetOffset() { offsetX = 0f }
}
