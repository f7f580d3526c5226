/*
 * Draws a horizontal strip of thumbnails for one clip, whose width is the given duration times
 * FrameConfig's pixels per millisecond. setCutSameData binds a clip, sets FrameConfig's frame
 * duration and sets the view width. updateScrollPosition moves a draw window that extends two
 * screen widths on each side of the scroll position. Both may start a one-off thumbnail load for
 * the clip's path, guarded by ThumbnailCache's requested mark, and the load callback redraws the
 * view. onDraw reads bitmaps from ThumbnailCache by path and millisecond and draws only the frame
 * slots whose end falls inside the window.
 */
package com.mimenix.libvideoedit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import androidx.annotation.MainThread

import com.lm.components.log.ComponentLogger
import com.mimenix.infrastructure.base.ModuleCommon
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libvideoedit.frame.FrameConfig
import com.mimenix.libvideoedit.frame.FrameLoadTask
import com.mimenix.libvideoedit.frame.ThumbnailCache
import com.mimenix.libvideoedit.data.CutSameData

import java.io.File

class ItemFrameView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * The duration passed to setCutSameData. It sets the strip width and the frame count, while
     * data.duration sets the frame duration.
     */
    private var duration: Long = 0
    private var path: String = ""
    private var cutSameData: CutSameData? = null
    /**
     * frameOffset, trackOffset and clipWidth shift the clip rectangle and the window test.
     * setCutSameData resets them to zero.
     */
    private var frameOffset = 0f
    private var trackOffset = 0f
    private var clipWidth = 0f
    private var useSingleFrame = false


    private var frameWidth = FrameConfig.getFrameWidth()

    private var screenWidth: Int = 0

    private val rect = Rect()
    private val canvasRect = RectF()

    /**
     * These initializers run while screenWidth is still 0. The init block below sets the real
     * window, one screen width on each side.
     */
    private var drawStart = -screenWidth
    private var drawStop = screenWidth

    init {
        val context = ModuleCommon.application.applicationContext
        screenWidth = DimensionUtils.getScreenWidth(context)
        drawStart = -screenWidth
        drawStop = screenWidth
    }

    fun setCutSameData(data: CutSameData, duration: Long, position: Int) {
        cutSameData = data
        this.duration = duration

        // Milliseconds per thumbnail, chosen so that data.duration spans the screen width minus
        // 124dp when each thumbnail is 60dp wide. For example, 30000ms on a 1080px screen at
        // density 3 gives 30000 / 708 * 180 ≈ 7627. The value is stored on FrameConfig, not on
        // this view.
        FrameConfig.setFrameDuration((data.duration.toFloat() / (DimensionUtils.getScreenWidth(context).toFloat() -
                DimensionUtils.dp2px(124f)) * DimensionUtils.dp2px(60f)).toInt())

        frameWidth = (duration * FrameConfig.getPxPerMs()).toInt()
        // Requires layout params to be set already. The requestLayout call below applies the new
        // width.
        layoutParams.width = frameWidth

        frameOffset = 0f
        trackOffset = 0f
        clipWidth = 0f

        path = data.path

        drawStart = position - 2 * screenWidth
        drawStop = position + 2 * screenWidth

        loadFrameIfNeeded()

        requestLayout()
        invalidateSafely()
    }

    private fun loadFrameIfNeeded() {
        cutSameData ?: return
        val data = cutSameData!!
        // Skips loading while the draw window ends at or before the clip's start position in
        // pixels.
        if (drawStop <= data.start * FrameConfig.getPxPerMs()) {
            return
        }

        // frames of this path were already requested
        if (ThumbnailCache.isRequested(path)) {
            return
        }

        if (!File(path).exists()) {
            return
        }

        ComponentLogger.i("ItemFrameView", "this item need load frame $path")
        ComponentLogger.i("ItemFrameView", " cache path is $path")
        // The path is marked before the task is created, so later calls for the same path return
        // at the isRequested check while loading is still running.
        ThumbnailCache.markRequested(path)
        // The task gets the rounded-up frame count. Its callback redraws through invalidateSafely,
        // which works from any thread.
        FrameLoadTask(path, computeFrameCount().first, data.mediaType) {
            invalidateSafely()
        }
    }

    private fun invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    @MainThread
    fun updateScrollPosition(scrollPos: Int) {
        // The window spans two screen widths on each side of the scroll position. For example,
        // scroll 500 on a 1080px screen gives -1660..2660.
        drawStart = scrollPos - 2 * screenWidth
        drawStop = scrollPos + 2 * screenWidth

        loadFrameIfNeeded()

        ComponentLogger.d("ItemFrameView", " scroll x is $scrollPos")
        requestLayout()
        invalidateSafely()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (useSingleFrame) {
            drawSingleFrame(canvas)
        } else {
            drawTrack(canvas)
        }
    }

    private fun drawSingleFrame(canvas: Canvas) {
        cutSameData ?: return
        var offset = 0f
        val data = cutSameData!!
        val drawRect = Rect()
        // Single-frame mode draws the time-0 thumbnail once, shifted to the clip's start in pixels
        // and sized to one frame. Nothing appears until that thumbnail is cached.
        offset = data.start * FrameConfig.getPxPerMs()

        canvas.save()
        canvas.translate(offset, 0f)
        drawRect.set(0, 0, FrameConfig.getFrameWidth(), FrameConfig.getFrameHeight())

        if (path.isNotBlank()) {
            val key = ThumbnailCache.getCacheKey(path, 0)
            val bitmap = ThumbnailCache.getBitmap(key)
            bitmap?.let {
                canvas.drawBitmap(it, null, drawRect, null)
            }
        }
        canvas.restore()
    }

    private fun drawTrack(canvas: Canvas) {
        cutSameData ?: return
        canvas.save()

        val data = cutSameData!!
        // The clip rectangle covers the full height, from frameOffset to the clip length in whole
        // pixels plus trackOffset.
        canvasRect.set(
            0f + frameOffset,
            0f,
            (0 + duration * FrameConfig.getPxPerMs()).toInt().toFloat() + trackOffset,
            height.toFloat()
        )

        canvas.clipRect(canvasRect)

        val frameInfo = computeFrameCount()
        ComponentLogger.d("ItemFrameView", " this count is ${frameInfo.first}")
        var drawCount = 0
        if (frameInfo.first >= 0) {
            var frameOriginPos = 0f
            var drawIndex = 0
            var i = 0

            // frames before the first frame displayed on the screen
            var isFirstTime = true
            // Walks the slots from index 0 to frameInfo.first inclusive. Slots outside the window
            // are skipped until one is drawn; after that, the first slot outside ends the loop, so
            // only one contiguous run is visited.
            while (true) {

                val frameDelta = i * FrameConfig.getFrameWidth()
                if (frameDelta >= 0) {
                    drawIndex++
                }
                // frameDelta is never negative, so drawIndex is i + 1 and this value is the slot's
                // right edge plus clipWidth. With 180px frames and a window ending at 2160, slot
                // 11 ends at 2160 and is drawn, while slot 12 ends at 2340 and stops the loop.
                val currentDrawStart = (clipWidth + drawIndex * FrameConfig.getFrameWidth()).toInt()
                // With frameOriginPos at 0, a slot passes when its start is after the clip's left
                // edge minus two frame widths and before its right edge plus one frame width.
                val shouldDraw = frameDelta + 2 * FrameConfig.getFrameWidth() > canvasRect.left &&
                        frameDelta - FrameConfig.getFrameWidth() - frameOriginPos < canvasRect.right
                val drawToEnd: Boolean
                if (shouldDraw && drawStart <= currentDrawStart && drawStop >= currentDrawStart) {
                    if (path.isNotBlank()) {
                        // For mediaType 1, each slot looks up its own time and falls back to
                        // earlier cached frames. Other types repeat the time-0 thumbnail in every
                        // slot.
                        val targetPath = if (data.mediaType == 1) {
                            //get nearby bitmap
                            getFrameBitmap(i, path)
                        } else {
                            ThumbnailCache.getBitmap(
                                ThumbnailCache.getCacheKey(path, 0)
                            )
                        }
                        val bitmap = targetPath
                        bitmap?.let {
                            rect.set(frameDelta, 0, frameDelta + FrameConfig.getFrameWidth(), FrameConfig.getFrameHeight())
                            canvas.drawBitmap(it, null, rect, null)
                            drawCount++
                            ComponentLogger.d(
                                "ItemFrameView", " draw bitmap that frameStart is $frameDelta " +
                                        "canvasRect left ${canvasRect.left} canvasRect Right ${canvasRect.right} start draw position $drawStart stop draw position $drawStop target start $currentDrawStart" +
                                        " clip width is $clipWidth"
                            )
                        }
                        // A slot inside the window counts as drawn even when its bitmap is not
                        // cached yet, so a missing bitmap does not end the loop.
                        drawToEnd = true
                    } else {
                        drawToEnd = true
                    }
                } else {
                    drawToEnd = false
                }
                if (!drawToEnd) {
                    if (!isFirstTime) {
                        break
                    }
                } else {
                    isFirstTime = false
                }
                if (i == frameInfo.first) {
                    break
                }
                i++
            }
        }
        canvas.restore()
        ComponentLogger.d("ItemFrameView", " draw bitmap count $drawCount")
    }


    private fun computeFrameCount(): Pair<Int, Float> {
        // The frame count is the duration divided by the frame duration, rounded up. For example,
        // 10000ms with 3000ms frames gives 3.33, so the count is 4 and the fractional part is
        // 0.33.
        var i = (duration.toFloat() / FrameConfig.getFrameDuration()).toInt()
        val floatPart = (duration.toFloat() / FrameConfig.getFrameDuration() - i.toFloat())
        if (floatPart > 0) {
            i++
        }
        return Pair(i, floatPart)
    }

    //ms
    private fun toMillis(frameIndex: Int, scale: Float = 1f): Int {
        // Converts a slot index to its start time, truncated toward zero. For example, index 3
        // with 3000ms frames gives 9000.
        return (frameIndex * FrameConfig.getFrameDuration() * scale).toInt()
    }

    private fun getFrameBitmap(frameIndex: Int, path: String): Bitmap? {
        var bitmap: Bitmap? = null
        var index = frameIndex
        var tryCount = 0
        // Looks up the slot's own time first, then steps back one slot at a time, never below
        // index 0 and for at most 41 lookups. An undecoded frame therefore shows the nearest
        // earlier cached one.
        while (bitmap == null && index >= 0 && tryCount <= 40) {
            val millisecond = toMillis(index)
            bitmap = ThumbnailCache.getBitmap(
                ThumbnailCache.getCacheKey(path, millisecond)
            )
            --index
            ++tryCount
        }
        return bitmap
    }

    companion object
}
