/*
 * An ImageView that clips its drawing to an outline with rounded top corners and square bottom
 * corners. The radius comes from an XML attribute and is fixed at construction. onLayout stores
 * the current size, and onDraw rebuilds the path from that size, clips the canvas and then lets
 * ImageView draw the image. Below API 18 the view uses a software layer, because clipPath there is
 * not supported with hardware acceleration.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.lorsavia.liteinternational.R

open class TopRoundImageView : ImageView {

    /**
     * These stay 0 until the first layout, so onDraw skips clipping until then.
     */
    var curWidth = 0
    var curHeight = 0
    var radius = 12f
    val path = Path()

    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array =
            context.obtainStyledAttributes(attrs, intArrayOf(R.attr.top_conner_radius), defStyleAttr, 0)
        // A missing attribute keeps the default radius of 12.
        radius = array.getDimensionPixelSize(0, radius.toInt()).toFloat()
        array.recycle()
        initLayerType()
    }

    private fun initLayerType() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        curWidth = width
        curHeight = height
    }

    override fun onDraw(canvas: Canvas?) {
        // Clipping happens only when width ≥ radius and height > radius. For example, with radius
        // 12 a view 10 px tall draws with no clipping.
        if (curWidth.toFloat() >= radius && curHeight.toFloat() > radius) {
            // Only the top corners are rounded
            val topRightDiameter = 0f
            // With these zeros, each bottom quadTo ends at its own control point, which gives a
            // square corner.
            val bottomLeftDiameter = 0f
            val bottomRightDiameter = 0f
            // The path is reset so each draw builds a single outline for the current size.
            path.reset()
            // Example with width 100 and radius 12: the path runs from (12,0) to (88,0) and curves
            // to (100,12). It goes down to the bottom and across to (0,h), then up to (0,12), and
            // curves back to (12,0).
            path.moveTo(radius, 0f)
            path.lineTo(curWidth - radius, 0f)
            path.quadTo(curWidth.toFloat(), 0f, curWidth.toFloat(), radius)
            path.lineTo(curWidth.toFloat(), curHeight - topRightDiameter)
            path.quadTo(
                curWidth.toFloat(),
                curHeight.toFloat(),
                curWidth - bottomRightDiameter,
                curHeight.toFloat()
            )
            path.lineTo(0f, curHeight.toFloat())
            path.quadTo(
                0f,
                curHeight.toFloat(),
                0f,
                curHeight - bottomLeftDiameter
            )
            path.lineTo(0f, radius)
            path.quadTo(0f, 0f, radius, 0f)
            // The clip is set before super.onDraw, so the image is drawn only inside the outline.
            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
