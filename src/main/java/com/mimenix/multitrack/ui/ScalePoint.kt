/*
 * A PointF subclass; the scale detector reuses one instance for its span vector.
 */
package com.mimenix.multitrack.ui

import android.graphics.PointF

class ScalePoint : PointF() {
    companion object
}
