/*
 * Shrinks each page's item image as it nears the center and logs the scale for the first five
 * positions.
 */
package com.draletro.beauty.shootsamecamera.style.view

import android.view.View
import android.widget.ImageView
import com.lorsavia.liteinternational.R
import com.lm.components.log.Logger
import kotlin.math.abs

class ShrinkPageTransformer : ShootSameLayoutManager.PageTransformer {
    override fun transformPage(layoutManager: ShootSameLayoutManager, view: View?, fraction: Float, position: Int) {
        // Scale is 0.6 at fraction 0, 0.8 at ±0.5 and 1.0 at ±1; past ±1 it exceeds 1, e.g. 1.4 at
        // 2.
        val scale = 1f - (1f - abs(fraction)) * 0.4f
        view?.run {
            val iv = findViewById<ImageView>(R.id.iv_shoot_same_list_item)
            iv?.run {
                scaleX = scale
                scaleY = scale
            }
        }
        // Only positions 0 to 4 are logged, each under its own tag, so later positions leave no
        // trace.
        if (position == 0) {
            Logger.d("position0", "fraction = $fraction  scale = $scale  position = $position")
        }
        if (position == 1) {
            Logger.d("position1", "fraction = $fraction  scale = $scale  position = $position")
        }
        if (position == 2) {
            Logger.d("position2", "fraction = $fraction  scale = $scale  position = $position")
        }
        if (position == 3) {
            Logger.d("position3", "fraction = $fraction  scale = $scale  position = $position")
        }
        if (position == 4) {
            Logger.d("position4", "fraction = $fraction  scale = $scale  position = $position")
        }
    }
}
