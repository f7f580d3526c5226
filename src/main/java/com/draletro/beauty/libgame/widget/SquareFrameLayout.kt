package com.draletro.beauty.libgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.draletro.beauty.libgame.util.GameUiUtils

class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attributeSet, style) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width and height both take a fifth of the screen width minus six 16dp gaps
        val sizeSpec = View.MeasureSpec.makeMeasureSpec(
            ((GameUiUtils.getScreenWidth(context) - GameUiUtils.dpToPx(16) * 6) * 1.0f / 5).toInt(),
            View.MeasureSpec.EXACTLY
        )
        // The parent's specs are ignored. For example, a 1080 px screen at density 3 gives (1080 -
        // 288) / 5 = 158 px per side.
        super.onMeasure(sizeSpec, sizeSpec)
    }
}
