/*
 * Scroll view whose measured height can be capped by maxHeight.
 */
package com.lemon.upgrade.widget

import android.content.Context
import android.widget.ScrollView

class LimitHeightScrollView(context: Context?) : ScrollView(context) {

    private var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight; for
        // example, 300 lets content measure up to 300 px whatever the parent offered, while 0
        // keeps the parent's spec.
        if (maxHeight > 0) {
            heightSpec =
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
