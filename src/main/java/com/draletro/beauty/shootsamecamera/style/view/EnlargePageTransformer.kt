/*
 * Enlarges each page's item image as it nears the center.
 */
package com.draletro.beauty.shootsamecamera.style.view

import android.view.View
import android.widget.ImageView
import com.lorsavia.liteinternational.R
import kotlin.math.abs

class EnlargePageTransformer : ShootSameLayoutManager.PageTransformer {
    override fun transformPage(layoutManager: ShootSameLayoutManager, view: View?, fraction: Float, position: Int) {
        // Scale is 1.2 at fraction 0, 1.1 at 0.5 and 1.0 at ±1; at fraction 2 it drops to 0.8.
        val scale = 1f + (1f - abs(fraction)) * 0.2f
        view?.run {
            val iv = findViewById<ImageView>(R.id.iv_shoot_same_list_item)
            iv?.run {
                scaleX = scale
                scaleY = scale
            }
        }
    }
}
