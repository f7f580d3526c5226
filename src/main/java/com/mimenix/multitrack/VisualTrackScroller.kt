/*
 * On each size change, pads left and right by half the screen width so content ends can scroll to
 * screen center.
 */
package com.mimenix.multitrack

import android.view.View

class VisualTrackScroller protected constructor() : EditScroller(null) {
    override fun onChildAdded(child: View) {}

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        applyCenterPadding()
    }

    private fun applyCenterPadding() {
        val center = screenWidth / 2
        setPadding(center, paddingTop, center, paddingBottom)
    }
}
