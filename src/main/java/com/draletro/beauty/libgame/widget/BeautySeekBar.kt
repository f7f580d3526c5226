/*
 * Draws the current progress value as white text above the seek bar, centred on the point the
 * progress reaches along the track. Reading progress refreshes the cached text and its measured
 * width. onDraw reads progress before drawing, so the label matches the drawn value.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.draletro.beauty.libgame.util.GameUiUtils

class BeautySeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var mPaint: Paint
    private var textWidth = 0f
    private var mText: String = "";

    init {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textSize = GameUiUtils.dpToPx(12, context).toFloat()
        mPaint = paint
        val rect = Rect()
        mText = progress.toString()
        mPaint.getTextBounds(mText, 0, mText.length, rect);
        // Adds 10 dp on each side and 15 dp above and below to the existing padding. This leaves
        // room above the track for the label, which is drawn on a 10 dp baseline.
        setPadding(
            paddingLeft + GameUiUtils.dpToPx(10, context),
            paddingTop + GameUiUtils.dpToPx(15, context),
            paddingRight + GameUiUtils.dpToPx(10, context),
            paddingBottom + GameUiUtils.dpToPx(15, context)
        )
    }


    @Synchronized
    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        // With a track width of 200, progress 50 and max 100, this gives 100. A 14-pixel label
        // then starts at 93 plus the left padding.
        val progressWidth = progressDrawable.bounds.width() * progress / max
        val x = progressWidth - textWidth / 2 + paddingLeft
        c.drawText(mText, x, GameUiUtils.dpToPx(10, context).toFloat(), mPaint)
    }

    @Synchronized
    override fun getProgress(): Int {
        val progress = super.getProgress()
        mText = progress.toString()
        textWidth = mPaint.measureText(mText)
        return progress
    }

    companion object
}
