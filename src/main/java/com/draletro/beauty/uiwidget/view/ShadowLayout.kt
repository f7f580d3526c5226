/*
 * FrameLayout that paints a blurred rounded-rectangle shadow, and optionally a rounded background
 * fill, behind its children. Shadow settings are read once from XML attributes at construction and
 * never change afterwards. Padding derived from the blur and offsets is then applied, so children
 * sit inside the shadow margin. dispatchDraw paints the shadow and background before the children,
 * and the size and layout callbacks request redraws.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorsavia.liteinternational.R

class ShadowLayout : FrameLayout {
    private var blurRadius = 0f
        private set
    private var cornerRadius = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var shadowColor = 0
    private var backgroundColor = 0
    private var pendingInvalidate = false
    private val shadowPaint = Paint()
    private var invalidateOnSizeChanged = true

    /**
     * Only the inflation constructor exists, so the view needs an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        init(context, attrs)
    }

    private fun drawShadow(
        canvas: Canvas?,
        width: Int,
        height: Int,
        cornerRadius: Float,
        blurRadius: Float,
        offsetX: Float,
        offsetY: Float,
        shadowColor: Int,
        @Suppress("SameParameterValue") shadowType: Int
    ) {
        val rectF: RectF
        // shadowType is ignored; every value takes the else branch, insetting the rect by
        // blurRadius on all sides.
        rectF = when (shadowType) {
            else -> {
                RectF(
                    blurRadius,
                    blurRadius,
                    width - blurRadius,
                    height - blurRadius
                )
            }
        }

        // Either sign insets both opposite edges by the absolute offset; the shift itself comes
        // from setShadowLayer's dx and dy. For example, 200×100 with blur 10 and offsetY -4 gives
        // (10, 14, 190, 86).
        if (offsetY > 0) {
            rectF.top += offsetY
            rectF.bottom -= offsetY
        } else if (offsetY < 0) {
            rectF.top += Math.abs(offsetY)
            rectF.bottom -= Math.abs(offsetY)
        }
        if (offsetX > 0) {
            rectF.left += offsetX
            rectF.right -= offsetX
        } else if (offsetX < 0) {
            rectF.left += Math.abs(offsetX)
            rectF.right -= Math.abs(offsetX)
        }

        // These are reset every draw, so changes made through getPaint to these properties are
        // overwritten.
        shadowPaint.isAntiAlias = true
        // The fill is transparent, so the rounded rect shows only its shadow layer.
        shadowPaint.color = Color.TRANSPARENT
        shadowPaint.style = Paint.Style.FILL

        shadowPaint.setShadowLayer(blurRadius, offsetX, offsetY, shadowColor)

        canvas?.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint)

        // Int.MIN_VALUE marks that no background color attribute was given, so a background set to
        // exactly that color value is treated as absent.
        if (backgroundColor != Int.MIN_VALUE) {
            // Cleared first so the background fill casts no second shadow.
            shadowPaint.clearShadowLayer()
            shadowPaint.color = backgroundColor
            // Fills the padded area, i.e. inside the shadow margin, with the same corner radius.
            val rect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat()
            )

            canvas?.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        }
    }

    private fun obtainAttributes(context: Context, set: AttributeSet?, attrs: IntArray): TypedArray {
        // Default style attribute and resource are both 0, so values come only from the XML
        // attributes and the theme.
        return context.obtainStyledAttributes(set, attrs, 0, 0)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The getDimension and getColor indices below are positions in this array, so reordering
        // it means changing those indices too.
        val attr = intArrayOf(
            R.attr.shadow_layout_background_color,
            R.attr.shadow_layout_blur,
            R.attr.shadow_layout_color,
            R.attr.shadow_layout_offsetX,
            R.attr.shadow_layout_offsetY,
            R.attr.shadow_layout_radius
        )

        var ta: TypedArray? = null

        try {
            ta = obtainAttributes(
                context,
                attrs,
                attr
            )

            if (ta == null) {
                return
            }

            cornerRadius = ta.getDimension(5, 0f)
            blurRadius = ta.getDimension(1, 0f)
            offsetX = ta.getDimension(3, 0f)
            offsetY = ta.getDimension(4, 0f)
            // The default shadow color is translucent black.
            shadowColor = ta.getColor(2, Color.parseColor("#22000000"))
            backgroundColor = ta.getColor(0, Int.MIN_VALUE)
        } finally {
            ta?.recycle()
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        initAttributes(context, attrs)
        // Must run after initAttributes, since padding is derived from blur and offsets; it also
        // replaces any padding given in XML.
        updatePadding()
    }

    /**
     * Drawing here rather than in onDraw puts the shadow beneath the children and still runs when
     * the layout itself draws nothing.
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawShadow(
            canvas,
            width,
            height,
            cornerRadius,
            blurRadius,
            offsetX,
            offsetY,
            shadowColor,
            0
        )
        super.dispatchDraw(canvas)
    }

    private fun updatePadding() {
        // Truncated to Int; for example, blur 10 with offsetX -4 and offsetY 6 gives horizontal 14
        // and vertical 16.
        val horizontalPadding = (blurRadius + Math.abs(offsetX)).toInt()
        val verticalPadding = (blurRadius + Math.abs(offsetY)).toInt()

        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }

    /**
     * Returns the live paint used for both shadow and background.
     */
    fun getPaint(): Paint {
        return shadowPaint
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // A flagged redraw is done once, after layout, and the flag is cleared.
        if (this.pendingInvalidate) {
            this.pendingInvalidate = false
            this.invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Redraws only for a non-empty size, and only when there is no background drawable, the
        // size-change option is on (the default), or a redraw is pending.
        if (w > 0 && h > 0 && (background == null || this.invalidateOnSizeChanged || this.pendingInvalidate)
        ) {
            this.pendingInvalidate = false
            this.invalidate()
        }
    }

    /**
     * Turning this off stops size changes from forcing a redraw when a background drawable is set.
     */
    fun setInvalidateShadowOnSizeChanged(invalidateShadowOnSizeChanged: Boolean) {
        this.invalidateOnSizeChanged = invalidateShadowOnSizeChanged
    }

}
