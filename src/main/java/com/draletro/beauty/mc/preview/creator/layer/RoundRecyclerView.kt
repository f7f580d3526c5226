/*
 * Draws a RecyclerView clipped to a rounded rectangle. setRoundRadius clamps one radius and
 * applies it to all corners, then invalidates, and each onDraw rebuilds the clip path from the
 * current size and scroll. Each MethodCollector.i call is paired with an o call using the same
 * number.
 */
package com.draletro.beauty.mc.preview.creator.layer

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 圆角RecyclerView
 */
class RoundRecyclerView protected constructor() : RecyclerView(null) {
    private var mPath : Path = Path()
    private var cornerRadii : FloatArray = FloatArray(8)
    private var mRectF : RectF = RectF()

    /**
     * Fills the eight values that Path.addRoundRect expects: an x and a y radius for each corner,
     * in the order top-left, top-right, bottom-right, bottom-left. Negative input becomes 0, so -5
     * gives a square corner.
     */
    private fun setCornerRadii(topLeft : Float, topRight: Float,
                               bottomRight: Float, bottomLeft: Float) {
        MethodCollector.i(85914)
        val radius = cornerRadii
        radius[0] = if (topLeft > 0) topLeft else 0f
        radius[1] = if (topLeft > 0) topLeft else 0f
        radius[2] = if (topRight > 0) topRight else 0f
        radius[3] = if (topRight > 0) topRight else 0f
        radius[4] = if (bottomRight > 0) bottomRight else 0f
        radius[5] = if (bottomRight > 0) bottomRight else 0f
        radius[6] = if (bottomLeft > 0) bottomLeft else 0f
        radius[7] = if (bottomLeft > 0) bottomLeft else 0f
        invalidate()
        MethodCollector.o(85914)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(85915)
        val scrollX = this.scrollX
        val scrollY = this.scrollY
        mPath.reset()
        mRectF[0f, scrollY.toFloat(), width + scrollX.toFloat()] = height + scrollY.toFloat()
        mPath.addRoundRect(mRectF, cornerRadii, Path.Direction.CW)
        // Clipping comes before super.onDraw, so whatever the list draws there stays inside the
        // rounded shape.
        canvas.clipPath(mPath)
        super.onDraw(canvas)
        MethodCollector.o(85915)
    }

    fun setRoundRadius(radius : Float) {
        MethodCollector.i(85913)
        val value = if (radius > 0) radius else 0f
        setCornerRadii(value, value, value, value)
        MethodCollector.o(85913)
    }
}
