/*
 * Draws a Fresco image clipped to a shape with rounded top corners. onLayout stores the view size,
 * and onDraw uses it to rebuild a clip path before the image paints. Below JELLY_BEAN_MR2 the view
 * uses a software layer so the clip applies.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.lm.components.imageload.fresco.FrescoImageView

class TopRoundFrescoImageView : FrescoImageView {

    /**
     * Size from the last layout. It stays zero until the first onLayout, and onDraw skips clipping
     * while it is that small.
     */
    var curWidth = 0
    var curHeight = 0
    val path: Path = Path()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {}

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        curWidth = this.width
        curHeight = this.height
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        ensureSoftwareLayer()
    }

    override fun onDraw(canvas: Canvas?) {
        // Clip the view to a shape with rounded top corners
        if (curWidth >= 12 && curHeight > 12) {
            // Example for a 100x50 view: the path runs from (12,0) to (88,0), curves to (100,12),
            // goes down to (100,50), across to (0,50) and up to (0,12), then curves back to
            // (12,0); the bottom corners stay square.
            val RADIUS = 12f
            path.reset()
            path.moveTo(RADIUS, 0f)
            path.lineTo(curWidth - RADIUS, 0f)
            path.quadTo(curWidth.toFloat(), 0f, curWidth.toFloat(), RADIUS)
            path.lineTo(curWidth.toFloat(), curHeight - 0f)
            path.quadTo(curWidth.toFloat(), curHeight.toFloat(), curWidth - 0f,
                    curHeight.toFloat())
            path.lineTo(0f, curHeight.toFloat())
            path.quadTo(0f, curHeight.toFloat(), 0f, curHeight - 0f)
            path.lineTo(0f, RADIUS)
            path.quadTo(0f, 0f, RADIUS, 0f)
            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }

    private fun ensureSoftwareLayer() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }
}
