/*
 * Text view that draws one string itself and, in scrolling mode, moves it left one pixel per frame
 * while a second copy enters from the right edge, looping the pair. The string is loaded once from
 * a resource in init, so TextView's own text is not what this code draws or measures. onMeasure
 * sizes the view from that string's width and from a height taken from text size plus padding.
 * While scrolling, onDraw calls invalidate every frame to keep the animation going.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorsavia.liteinternational.R
import infra.base.common.app.core.CoreHolder
import infra.base.common.app.ui.text.TextMetricsUtils
import kotlin.math.min

class MarqueeMusicTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? ,
    defStyleAttr: Int = 0
) :  AppCompatTextView(context, attrs, defStyleAttr) {

    private var textPaint: Paint
    private var textWidth = 0f
    private var textHeight = 0f
    /**
     * Hides TextView's text and is set only in init; measureWidth measures it and onDraw draws it.
     */
    private var text: String = ""
    /**
     * Captured once at construction, so later max width changes don't reach onDraw, though
     * measureWidth also calls getMaxWidth() afresh.
     */
    private var maxWidth = getMaxWidth()
    private val scrollSpeed = 1F // 滚动速度（像素/帧）
    private val scrollThreshold = 30 // 滚动阈值（像素）
    private var scrollOffset = 0f
    private var loopOffset = 0f
    private var startX = 0f

    @Volatile
    private var paused = false

    private var scrolling = false
    private var isPendingRestartScroll = false

    init {
        text = CoreHolder.getCore().context.getString(R.string.str_add_music)
        // Computed once, so later text size or padding changes don't affect measureHeight; for
        // example, textSize 42 with padding 6 top and bottom gives 54.
        textHeight = textSize + paddingTop + paddingBottom

        // textPaint is the TextView's own paint from getPaint, not a new Paint.
        textPaint = paint.apply {
            color = Color.parseColor("#FFFFFF")
            textSize = this.textSize
        }
        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)

        if (mode != MeasureSpec.EXACTLY) {
            val desiredSize = textHeight.toInt()
            // For example, AT_MOST 40 with textHeight 54 gives 40, and UNSPECIFIED gives 54.
            size = if (mode == MeasureSpec.AT_MOST) min(desiredSize, size) else desiredSize
        }

        return size
    }

    private fun measureWidth(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)

        // textWidth is also used by onDraw's loop arithmetic, so it reflects the string as of the
        // last measure pass.
        textWidth = textPaint.measureText(text)
        if (mode != MeasureSpec.EXACTLY) {
            val desiredSize = textWidth.toInt()
            size = if (mode == MeasureSpec.AT_MOST) {
                // Text wider than the maximum is clamped to the smaller of maxWidth and the parent
                // limit; shorter text takes its own width, up to the parent limit.
                if (textWidth > getMaxWidth()) min(maxWidth, size) else min(desiredSize, size)
            } else desiredSize
        }
        return size
    }

    override fun onDraw(canvas: Canvas) {
        if (scrolling) {
            canvas.drawText(
                text,
                startX - scrollOffset,
                TextMetricsUtils.getTextBaseline(textPaint),
                textPaint
            )
            // While paused, offsets stay fixed, but invalidate below still redraws every frame.
            if (!paused) {
                // 更新滚动偏移量
                scrollOffset += scrollSpeed

                // 根据阈值判断何时重新开始绘制文本
                if ((maxWidth - (textWidth - (scrollOffset - maxWidth - textWidth))).toInt() == scrollThreshold) loopOffset =
                    0F
                // The expression reduces to scrollOffset - 2 × textWidth, and the reset above
                // tests that same value truncated to 30; with textWidth 200, loopOffset is zeroed
                // at scrollOffset 430 and the second copy starts drawing from 431.
                if (isPendingRestartScroll || maxWidth - (textWidth - (scrollOffset - maxWidth - textWidth)) > scrollThreshold) {
                    canvas.drawText(
                        text,
                        maxWidth - loopOffset,
                        TextMetricsUtils.getTextBaseline(textPaint),
                        textPaint
                    )
                    loopOffset += scrollSpeed

                    // This reduces to loopOffset - textWidth; with textWidth 200 it reaches 30 at
                    // loopOffset 230, so the first copy jumps back to offset textWidth, and the
                    // pending flag keeps the second copy drawing whatever the threshold says.
                    if ((maxWidth - (textWidth - (loopOffset - maxWidth))).toInt() == scrollThreshold) {
                        scrollOffset = textWidth
                        isPendingRestartScroll = true
                    }
                    // The second copy, drawn at maxWidth - loopOffset, is then at -textWidth,
                    // fully past the left edge.
                    if (loopOffset == maxWidth + textWidth) {
                        isPendingRestartScroll = false
                    }
                }
            }

            // 重新绘制视图
            invalidate()
        } else {
            // Outside scrolling mode the string is drawn once, left-aligned at x 0.
            canvas.drawText(text, 0F, TextMetricsUtils.getTextBaseline(textPaint), textPaint)
        }

        // The custom text is drawn first, so anything TextView draws lands on top of it.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Keeps the custom paint in step with the requested color and redraws.
        textPaint.color = color
        invalidate()
    }

}
