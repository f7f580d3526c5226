/*
 * Draws an audio waveform as vertical bars spaced lineSpacing pixels apart, each scaled from a
 * sample in MusicWaveCache's waveData to at most half the view height. bindMusicInfo loads the
 * data on an IO coroutine and stores it on the main thread, then asks for a redraw and a new
 * layout; until then onDraw draws short placeholder bars. onDraw splits the bar indices by
 * leftMark and rightMark into three ranges and draws them dim, highlighted, then dim. onMeasure
 * either takes the parent's size or, when trackEnable is set, derives the width from the track's
 * duration. scrollTo keeps horizontal scrolling between zero and a limit derived from that
 * duration.
 */
package com.draletro.beauty.audio.importmuisc.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.draletro.beauty.audio.utils.ScreenUtils
import com.lm.components.log.Logger
import com.mimenix.multitrack.TrackDimens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicWavePreview : View {

    companion object {
        const val TAG = "MusicWavePreview"

        private val waveColorDark = Color.parseColor("#664a4a4a")
        private val waveColorLight = Color.parseColor("#66ffffff");
        private val placeholderColor = Color.parseColor("#BDBDBD")
        /**
         * Shared by every instance because it sits in the companion; scrollTo divides by it to
         * turn duration into the largest scroll offset.
         */
        private var scrollScale: Int = 44 + 22
        fun getPerSecWaveCount() = scrollScale
    }

    var musicInfo: MusicWaveCache.MusicFileInfo? = null
    /**
     * Each bindMusicInfo and each reset increments this, and a loaded result is applied only if
     * the token it captured still matches, so only the latest call takes effect.
     */
    private var bindToken = 0
    private val wavePaint = Paint()
    private val flatPaint = Paint()
    private val dimPaint = Paint()
    private val dimFlatPaint = Paint()
    private val placeholderPaint = Paint()
    /**
     * Stroke width of one bar; bar i starts at waveStartX + i * lineSpacing, with lineSpacing
     * measured start to start.
     */
    private var lineWidth: Int = ScreenUtils.dpToPx(1.0f)
    private var lineSpacing: Int = ScreenUtils.dpToPx(2.0f)
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * Only written in track mode, where it becomes the measured width.
     */
    private var durationWidth: Int = 0
    /**
     * Added to the x of every bar, and used as the right edge of clipRect.
     */
    public var waveStartX: Int = 0
    var waveColor = waveColorDark
        set(value) {
            if (value == field) return
            field = value
        }

    var trackEnable = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Highlighted bars get alpha 66 and dim bars 28 out of 255, so the marked range stands out;
     * flatPaint keeps the alpha carried in waveColor. The flat paints use a 1px stroke for the
     * horizontal dash drawn where a bar's height rounds to zero.
     */
    init {
        wavePaint.color = waveColor
        wavePaint.strokeWidth = lineWidth.toFloat()
        wavePaint.style = Paint.Style.STROKE
        wavePaint.alpha = 66
        wavePaint.isAntiAlias = true

        flatPaint.color = waveColor
        flatPaint.strokeWidth = 1f
        flatPaint.style = Paint.Style.STROKE
        flatPaint.isAntiAlias = true

        placeholderPaint.color = placeholderColor
        placeholderPaint.strokeWidth = lineWidth.toFloat()
        placeholderPaint.style = Paint.Style.STROKE
        placeholderPaint.isAntiAlias = true

        dimPaint.color = waveColor
        dimPaint.strokeWidth = lineWidth.toFloat()
        dimPaint.style = Paint.Style.STROKE
        dimPaint.alpha = 28
        dimPaint.isAntiAlias = true

        dimFlatPaint.color = waveColor
        dimFlatPaint.strokeWidth = 1f
        dimFlatPaint.alpha = 28
        dimFlatPaint.style = Paint.Style.STROKE
        dimFlatPaint.isAntiAlias = true

        // Runs once: after the first global layout it records the size, builds clipRect from x 0
        // to waveStartX, and removes itself.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                if (viewHeight != height && viewWidth != width) {
                    viewHeight = height
                    viewWidth = width
                    clipRect = Rect(0,0,waveStartX,viewHeight)
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private var leftMark: Float = 0.0f
    private var rightMark: Float = 1.0f
    private var playing: Boolean = false
    var clipRect = Rect()

    /**
     * Marks are fractions of the view width; negative values or left past right are logged and
     * ignored. No upper bound is checked, and nothing is invalidated here, so new marks show on
     * the next draw.
     */
    fun setMarks(leftMark: Float, rightMark: Float) {
        if (leftMark < 0.0f || rightMark < 0.0f || leftMark > rightMark) {
            Logger.e(TAG, "setMark IllegalArgument: leftMark = $leftMark, rightMark = $rightMark")
            return
        }

        this@MusicWavePreview.leftMark = leftMark
        this@MusicWavePreview.rightMark = rightMark
    }

    /**
     * Bar i reads sample (i * step).toInt(); an index at or past dataLength gives zero height.
     * Heights use integer half height, so with viewHeight 101 the factor is 50, and a sample of
     * 0.01 gives 0.5, which truncates to 0 and becomes a flat dash instead of a bar. Needs
     * musicInfo and its waveData non-null whenever a sample is read.
     */
    fun drawWaveHighlight(from: Int, to: Int, dataLength: Int, step: Float, canvas: Canvas) {
        if (from < to) {
            val path = Path()
            val empty = Path()
            for (i in from until to) {
                val p = (i * step).toInt()
                var heightScale = 0.0f
                if (p < dataLength) {
                    heightScale = musicInfo!!.waveData!![p] * (viewHeight / 2)
                }

                if (heightScale.toInt() == 0) {
                    empty.moveTo(
                        (waveStartX + i * lineSpacing).toFloat(),
                        (viewHeight / 2).toFloat()
                    )
                    empty.lineTo(
                        (waveStartX + i * lineSpacing + lineWidth).toFloat(),
                        (viewHeight / 2).toFloat()
                    )
                } else {
                    path.moveTo(
                        (waveStartX + i * lineSpacing + lineWidth / 2).toFloat(),
                        (viewHeight / 2 - heightScale)
                    )
                    path.lineTo(
                        (waveStartX + i * lineSpacing + lineWidth / 2).toFloat(),
                        (viewHeight / 2 + heightScale)
                    )
                }
            }
            canvas.drawPath(path, wavePaint)
            canvas.drawPath(empty, flatPaint)
        }
    }

    fun bindMusicInfo(filePath: String, useCache: Boolean = true) {
        Logger.d(TAG, "bindMusicInfo $filePath")
        // Load the wave data in the background, then apply it on the main thread
        val token = ++bindToken
        CoroutineScope(Dispatchers.IO).launch {
            val fileInfo = MusicWaveCache.getMusicFileInfo(filePath,useCache)
            // A null result leaves the previous musicInfo in place. Results of an older call or
            // of a call made before reset are dropped, so the latest call wins.
            fileInfo?.let {
                // invalidate and the musicInfo assignment run in one main-thread block, so the
                // redraw they trigger sees the new data; requestLayout is needed because
                // track-mode width depends on duration.
                CoroutineScope(Dispatchers.Main).launch {
                    if (token != bindToken) return@launch
                    invalidate()
                    Logger.d(TAG, "bindMusicInfo getMusicInfoNew duration = ${fileInfo.duration}")
                    musicInfo = fileInfo
                    requestLayout()
                }
            }
        }
    }

    /**
     * Same geometry as drawWaveHighlight, only drawn with the low-alpha paints.
     */
    fun drawWaveDim(from: Int, to: Int, dataLength: Int, step: Float, canvas: Canvas) {
        if (from < to) {
            val drawPath = Path()
            val drawFlatPath = Path()
            for (i in from until to) {
                val p = (i * step).toInt()
                var heightScale = 0.0f
                if (p < dataLength) {
                    heightScale = musicInfo!!.waveData!![p] * (viewHeight / 2)
                }
                if ((heightScale.toInt()) == 0) {
                    drawFlatPath.moveTo(
                        (waveStartX + i * lineSpacing).toFloat(),
                        (viewHeight / 2).toFloat()
                    )
                    drawFlatPath.lineTo(
                        (waveStartX + i * lineSpacing + lineWidth).toFloat(),
                        (viewHeight / 2).toFloat()
                    )
                } else {
                    drawPath.moveTo(
                        (waveStartX + i * lineSpacing + lineWidth / 2).toFloat(),
                        (viewHeight / 2 - heightScale)
                    )
                    drawPath.lineTo(
                        (waveStartX + i * lineSpacing + lineWidth / 2).toFloat(),
                        (viewHeight / 2 + heightScale)
                    )
                }
            }
            canvas.drawPath(drawPath, dimPaint)
            canvas.drawPath(drawFlatPath, dimFlatPaint)
        }
    }

    /**
     * Goes through the clamped scrollTo, so the offset returns to 0.
     */
    fun rewind() {
        playing = false
        scrollTo(0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (musicInfo != null) {
            // Dim before the left mark, highlight between the marks, dim after the right mark
            val from1 = 0
            // With leftMark 0.25, viewWidth 400 and lineSpacing 4, bars 0 to 24 are dim and the
            // highlight starts at bar 25.
            val to1 = (leftMark * viewWidth / lineSpacing).toInt()
            val from2 = to1
            // The added 1 makes the bar at the right mark part of the highlight; to3 adds 1
            // likewise so the last partial slot is covered.
            val to2 = (rightMark * viewWidth / lineSpacing).toInt() + 0 + 1
            val from3 = to2
            val to3 = viewWidth / lineSpacing + 0 + 1
            // Throws if waveData is null. step spreads all samples over the whole bar count: 300
            // samples over 101 bars gives step about 2.97, so bar 50 reads sample 148.
            val dataLength = musicInfo!!.waveData!!.size
            val step = musicInfo!!.waveData!!.size.toFloat() / to3

            drawWaveDim(from1, to1, dataLength, step, canvas)
            drawWaveHighlight(from2, to2, dataLength, step, canvas)
            drawWaveDim(from3, to3, dataLength, step, canvas)
        } else {
            // No data yet: draw short placeholder bars
            var path = Path()
            // Placeholder bars are only lineWidth tall, centered vertically.
            for (i in 0 until viewWidth / lineSpacing + 1) {
                path.moveTo(
                    (waveStartX + i * lineSpacing + lineWidth / 2).toFloat(),
                    (viewHeight / 2 - lineWidth / 2).toFloat()
                )
                path.lineTo(
                    (waveStartX + i * lineSpacing + lineWidth / 2).toFloat(),
                    (viewHeight / 2 + lineWidth / 2).toFloat()
                )
            }
            canvas.drawPath(path, placeholderPaint)
        }
    }

    /**
     * Without trackEnable the parent's constraints decide. In track mode the width is duration
     * times pixelsPerMs, which is 0 until music is bound, and the height always comes from the
     * height spec's size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!trackEnable) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            viewWidth = measuredWidth
            viewHeight = measuredHeight
        } else {
            durationWidth = ((musicInfo?.duration ?: 0) * TrackDimens.pixelsPerMs).toInt()
            viewHeight = MeasureSpec.getSize(heightMeasureSpec)
            viewWidth = durationWidth
            Logger.d(
                TAG,
                "onMeasure: duration = ${musicInfo?.duration ?: 0} , TrackConfig.PX_MS = ${TrackDimens.pixelsPerMs}, durationWidth = $durationWidth"
            )
            setMeasuredDimension(
                durationWidth,
                MeasureSpec.getSize(heightMeasureSpec)
            )
        }
    }

    fun pause() {
        playing = false
    }

    /**
     * Bumping the token drops any pending bindMusicInfo result; clearing musicInfo first makes
     * scrollTo clamp to 0 and onDraw show placeholders.
     */
    fun reset() {
        bindToken++
        musicInfo = null
        scrollTo(0, 0)
        invalidate()
    }

    /**
     * The upper limit is duration * lineSpacing / scrollScale in integer arithmetic: duration
     * 10000 with lineSpacing 4 gives 40000 / 66 = 606. With no music bound, any x becomes 0; y
     * passes through unchanged.
     */
    override fun scrollTo(x: Int, y: Int) {
        var endX = x
        if (musicInfo == null) {
            endX = 0
        } else if (endX < 0) {
            endX = 0
        } else if (endX > musicInfo!!.duration * lineSpacing / scrollScale) {
            endX = musicInfo!!.duration * lineSpacing / scrollScale
        }
        super.scrollTo(endX, y)
    }

    /**
     * placeholderPaint keeps its own color; invalidate redraws with the new colors.
     */
    fun setWaveColorDark(dark: Boolean) {
        waveColor = if (dark) waveColorDark else waveColorLight
        // Setting a Paint color also overwrites its alpha, so the wave and dim paints get their
        // alpha set again below.
        wavePaint.color = waveColor
        wavePaint.alpha = 66
        flatPaint.color = waveColor
        dimPaint.color = waveColor
        dimFlatPaint.color = waveColor
        dimPaint.alpha = 28
        dimFlatPaint.alpha = 28
        invalidate()
    }
}
