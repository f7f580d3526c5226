/*
 * Draws one line of white text, a string resource loaded at construction, with TextView's Paint
 * and sizes itself from that string. onMeasure stores the measured width in textWidth, which
 * onDraw's scroll arithmetic reads, so a measure pass must come before drawing. While scrolling is
 * true, onDraw draws the text shifted left by scrollX. Once the first copy has moved far enough, a
 * second copy enters from maxWidth. Both offsets advance by speed per frame unless paused, and the
 * view invalidates itself to keep animating. Otherwise the text is drawn unshifted at x = 0.
 * super.onDraw runs afterwards in both cases.
 */
package com.draletro.beauty.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.TextMeasureHelper
import kotlin.math.min

/**
 * 滑动字符串
 */
class MarqueeMusicTitleView : AppCompatTextView {

    /**
     * Set by measureWidth; stays 0 until the first measure pass.
     */
    private var textWidth: Float = 0f            //绘制字符串的宽度
    private var scrollX: Float = 0f
    private var secondScrollX: Float = 0f
    private var startX: Float = 0f
    private var scrolling: Boolean = false
    private var wrapping: Boolean = false
    @Volatile
    private var paused = false                //暂停滚动
    /**
     * Cached from getMaxWidth() at construction; used as the visible width in the scroll
     * arithmetic and as the AT_MOST clamp.
     */
    private var maxWidth: Int = 0
    /**
     * Fixed at construction from textSize plus vertical padding; later changes to either are not
     * picked up.
     */
    private var textHeight: Float = 0f     //字体所占控件的高度

    private lateinit var paint: Paint
    private lateinit var text: String             //需要显示的文字

    /**
     * Pixels added to the scroll offsets on each drawn frame; gap below is the pixel spacing the
     * copy checks compare against.
     */
    private val speed: Float
    private val gap: Int


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        maxWidth = getMaxWidth()
        textHeight = textSize + paddingTop + paddingBottom
        paint = getPaint()
        text = FuCore.getCore().context.getString(R.string.str_add_music)
        speed = 1f
        gap = 30

        paint.color = Color.parseColor("#FFFFFF")
        paint.textSize = paint.textSize

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Sizes from the private text string, not from getText().
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    private fun measureWidth(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        textWidth = paint.measureText(text)
        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize   //fill_parent 或者 match_parent
            MeasureSpec.AT_MOST -> {
                result = min(textWidth.toInt(), specSize)
                // Under AT_MOST the text's own width, up to specSize, is used if it fits getMaxWidth(); otherwise
                // e.g. text 500, maxWidth 300, spec 400 gives 300.
                if (textWidth > getMaxWidth()) {
                    result = min(maxWidth, specSize)
                }
            }
            else -> result = textWidth.toInt()
        }

        return result
    }

    /**
     * EXACTLY uses specSize. AT_MOST uses textHeight capped at specSize, so textHeight 48 with
     * spec 40 gives 40. UNSPECIFIED uses textHeight.
     */
    private fun measureHeight(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        when (specMode) {
            MeasureSpec.EXACTLY -> result = specSize //fill_parent 或者 match_parent
            MeasureSpec.AT_MOST -> {
                result = textHeight.toInt()
                if (textHeight > specSize) {
                    result = min(textHeight.toInt(), specSize)
                }
            }
            else -> result = textHeight.toInt()
        }

        return result
    }

    override fun onDraw(canvas: Canvas?) {
        if (scrolling) {
            // The first copy starts at startX, which is never reassigned here and stays 0.
            canvas?.drawText(text, startX - scrollX, TextMeasureHelper.getCenteredBaseline(paint).toFloat(), paint)
            if (!paused) {
                scrollX += speed
                // The expression reduces to scrollX - 2 * textWidth. With textWidth 100 and gap
                // 30, secondScrollX resets when scrollX reaches 230.
                if ((maxWidth - (textWidth - (scrollX - maxWidth - textWidth))).toInt() == gap) {
                    //当第一个字符串又重新回到滚动起点时,计算下一次的起点位置
                    secondScrollX = 0f
                }

                // The second copy is drawn once scrollX - 2 * textWidth exceeds gap (scrollX above
                // 230 in that example). It is also drawn while wrapping keeps it going after
                // scrollX has been reset.
                if (wrapping || maxWidth - (textWidth - (scrollX - maxWidth - textWidth)) > gap) {
                    canvas?.drawText(text, maxWidth - secondScrollX, TextMeasureHelper.getCenteredBaseline(paint).toFloat(), paint)
                    secondScrollX += speed
                    // Reduces to secondScrollX - textWidth == gap. At secondScrollX 130 the first
                    // copy jumps back to offset textWidth, and wrapping keeps the second copy
                    // drawn.
                    if ((maxWidth - (textWidth - (secondScrollX - maxWidth))).toInt() == gap) {
                        scrollX = textWidth
                        wrapping = true
                    }

                    // Exact float equality, so wrapping ends only if the accumulated offset lands
                    // exactly on textWidth + maxWidth.
                    if (secondScrollX == textWidth + maxWidth) {
                        wrapping = false
                    }
                }

            }

            //不停的重绘
            invalidate()
        } else {
            canvas?.drawText(text, 0f, TextMeasureHelper.getCenteredBaseline(paint).toFloat(), paint)
        }

        super.onDraw(canvas)

    }


    /**
     * onDraw draws with paint directly, so paint must follow the TextView colour.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        paint.color = color
        invalidate()
    }
}
