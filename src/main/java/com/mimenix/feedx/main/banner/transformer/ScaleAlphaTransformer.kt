/*
 * Shrinks and fades pages linearly with distance from the centre. Both factors equal 1 - (1 -
 * value) * |position|, so scaleValue 0.8 at position 0.5 gives 0.9.
 */
package com.mimenix.feedx.main.banner.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ScaleAlphaTransformer(private val scaleValue: Float,
                            private val alphaValue: Float) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scaleFactor = (if (position < 0) 1 + (1 - scaleValue) * position else 1 - (1 - scaleValue) * position)
        //1到scale值
        val alphaFactor = (if (position < 0) 1 + (1 - alphaValue) * position else 1 + (alphaValue - 1) * position) //1到alpha值

        // The pivot sits on the edge nearest the centre page, so side pages shrink toward it
        // rather than about their own middle.
        if (position < 0) {
            page.pivotX = page.width.toFloat()
            page.pivotY = (page.height / 2).toFloat()
        } else {
            page.pivotX = 0.0f
            page.pivotY = (page.height / 2).toFloat()
        }
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
        page.alpha = abs(alphaFactor)
    }
}
